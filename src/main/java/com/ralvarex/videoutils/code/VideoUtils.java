/*
 * Moves the moov atom of an MPEG-4 file ahead of its media data, so the index is read before the
 * samples. fastStart scans the top-level atoms and copies moov into memory. shiftOffsets then
 * rewrites the chunk offsets inside that copy. Finally, copy streams byte ranges of the input to
 * the output in their new order. fourcc packs a four-letter atom type into an int so it can be
 * compared with the type word read from the file.
 */
package com.ralvarex.videoutils.code;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class VideoUtils {

    /**
     * Writes to out a copy of the MPEG-4 file in whose moov atom comes before the first mdat atom,
     * with the chunk offsets (stco, co64) moved by the size of moov. Returns 0 when out was
     * written, 1 when moov already comes first (nothing written), 2 when the file has no moov or
     * mdat, or a 32-bit chunk offset would overflow.
     */
    public static int fastStart(File in, File out) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(in, "r")) {
            long length = file.length();
            long moovPos = -1, moovSize = 0, mdatPos = -1;
            for (long pos = 0; pos + 8 <= length; ) {
                file.seek(pos);
                // The size field is an unsigned 32-bit number; masking keeps a value such as
                // 0x80000000 positive instead of negative.
                long size = file.readInt() & 0xffffffffL;
                int type = file.readInt();
                // A size of 1 means a 64-bit size follows the type, and 0 means the atom runs to
                // the end of the file.
                if (size == 1) {
                    size = file.readLong();
                } else if (size == 0) {
                    size = length - pos;
                }
                // A size below the 8-byte header can't hold an atom and would make pos stall or
                // crawl, so the scan gives up.
                if (size < 8) {
                    return 2;
                }
                // Only the first moov and the first mdat are recorded.
                if (type == fourcc("moov") && moovPos < 0) {
                    moovPos = pos;
                    moovSize = size;
                } else if (type == fourcc("mdat") && mdatPos < 0) {
                    mdatPos = pos;
                }
                pos += size;
            }
            // moov must fit in one byte array, so its size has to fit an int.
            if (moovPos < 0 || mdatPos < 0 || moovSize > Integer.MAX_VALUE) {
                return 2;
            }
            if (moovPos < mdatPos) {
                return 1;
            }
            byte[] moov = new byte[(int) moovSize];
            file.seek(moovPos);
            file.readFully(moov);
            // Moving moov in front of mdat pushes every byte from mdatPos onward later by exactly
            // moov's length, so that length is the shift: a chunk at 48 in a file with a 2000-byte
            // moov ends up at 2048. The walk starts at 8 to skip moov's own header.
            if (!shiftOffsets(ByteBuffer.wrap(moov), 8, moov.length, moovSize)) {
                return 2;
            }
            try (OutputStream output = new FileOutputStream(out)) {
                // Output order: the bytes before mdat, then moov, then mdat up to the old moov,
                // then whatever followed moov.
                copy(file, 0, mdatPos, output);
                output.write(moov);
                copy(file, mdatPos, moovPos - mdatPos, output);
                copy(file, moovPos + moovSize, length - moovPos - moovSize, output);
            }
            return 0;
        }
    }

    /**
     * Walks the atoms in [start, end) of moov, descending into trak, mdia, minf and stbl. Returns
     * false when a 32-bit offset would overflow.
     */
    private static boolean shiftOffsets(ByteBuffer moov, int start, int end, long shift) {
        int pos = start;
        while (pos + 8 <= end) {
            int size = moov.getInt(pos);
            int type = moov.getInt(pos + 4);
            // A child whose size is under 8 or runs past its parent ends the walk of this level
            // without reporting a failure.
            if (size < 8 || pos + size > end) {
                return true;
            }
            // Container atoms hold child atoms right after their 8-byte header, so the walk
            // recurses into them.
            if (type == fourcc("trak") || type == fourcc("mdia") || type == fourcc("minf") || type == fourcc("stbl")) {
                if (!shiftOffsets(moov, pos + 8, pos + size, shift)) {
                    return false;
                }
            } else if (type == fourcc("stco") || type == fourcc("co64")) {
                boolean wide = type == fourcc("co64");
                // stco and co64 have 4 bytes of version and flags after the header, so the entry
                // count is at +12 and the entries start at +16; the loop also stops at the atom's
                // end if the count claims more.
                int count = moov.getInt(pos + 12);
                for (int i = 0, entry = pos + 16; i < count && entry < pos + size; i++) {
                    if (wide) {
                        moov.putLong(entry, moov.getLong(entry) + shift);
                        entry += 8;
                    } else {
                        // 32-bit entries are read unsigned, and an entry such as 0xFFFFF000
                        // shifted by 0x2000 passes 0xffffffff, so fastStart returns 2.
                        long offset = (moov.getInt(entry) & 0xffffffffL) + shift;
                        if (offset > 0xffffffffL) {
                            return false;
                        }
                        moov.putInt(entry, (int) offset);
                        entry += 4;
                    }
                }
            }
            pos += size;
        }
        return true;
    }

    private static void copy(RandomAccessFile file, long from, long count, OutputStream output) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        file.seek(from);
        while (count > 0) {
            // Reads at most 64 KiB per pass; an early end of file leaves the copy short.
            int n = file.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (n < 0) {
                break;
            }
            output.write(buffer, 0, n);
            count -= n;
        }
    }

    private static int fourcc(String type) {
        // Each character fills one byte, so "moov" gives 0x6D6F6F76, the same int readInt returns
        // for those four bytes.
        return (type.charAt(0) << 24) | (type.charAt(1) << 16) | (type.charAt(2) << 8) | type.charAt(3);
    }
}
