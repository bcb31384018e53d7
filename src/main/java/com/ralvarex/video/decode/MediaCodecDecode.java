/*
 * Wraps an Android MediaCodec video decoder that renders into an OpenGL texture through a
 * SurfaceTexture and Surface. initDecoder builds the surface, the format and the codec, then
 * stores the instance in the static decoders map under the caller's id. decode then queues one
 * packet per call, takes at most one output frame and renders it into the texture. The frame
 * listener sets the shared frameAvailable flag that decode polls, and release frees the codec,
 * surface and texture. initDecoder fails unless the static supported flag has been set true,
 * because it defaults to false.
 */
package com.ralvarex.video.decode;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import app.log.AppLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class MediaCodecDecode {
    public static boolean enabled = true;
    /**
     * Pre-incremented in the constructor, so the first instance gets decodeId 0, the next 1, and
     * so on; this counter is separate from the key used in decoders.
     */
    public static int sIdCounter = -1;
    public static boolean supported;
    /**
     * Keyed by the id passed to initDecoder, not by decodeId; an instance is added only when
     * initDecoder returns 1.
     */
    public static HashMap<Long, MediaCodecDecode> decoders = new HashMap<>();
    public Surface surface;
    public MediaCodec codec;
    public MediaFormat format;
    public MediaCodec.BufferInfo bufferInfo = null;
    public SurfaceTexture surfaceTexture;
    /**
     * Set true by the SurfaceTexture listener and cleared by decode before it waits for a rendered
     * frame.
     */
    public boolean frameAvailable = false;
    public int outputCount = 0;
    public int inputCount = 0;
    /**
     * Lets the end-of-stream buffer be queued only once; later size-4 calls queue nothing.
     */
    public boolean eosPending = true;
    public int decodeId = 0;

    public MediaCodecDecode() {
        this.decodeId = ++sIdCounter;
        AppLog.INSTANCE.debug("MediaCodecDecode", "MediaCodecDecode MediaCodecDecode new  id= " + sIdCounter);
    }

    /**
     * Returns 1 when no output buffer was ready within 10 ms. It returns 0 when a frame was
     * rendered, when data, codec or bufferInfo is null, or when an exception is caught and
     * printed.
     */
    public int decode(byte[] data, int size, int presentationTime) {
        // A size of 4 signals the end of the stream.
        if (size != 4) {
            ++this.inputCount;
        }

        int result = 0;
        this.frameAvailable = false;
        if (data != null && this.codec != null && this.bufferInfo != null) {
            try {
                int index;
                boolean sendEos;
                if (size == 4) {
                    sendEos = this.eosPending;
                    this.eosPending = false;
                    if (sendEos) {
                        // Retries every 50 ms until an input buffer frees up; flag 4 is
                        // MediaCodec's end-of-stream flag, queued with no payload.
                        index = this.codec.dequeueInputBuffer(10000L);

                        while(index < 0) {
                            Thread.sleep(50L);
                            index = this.codec.dequeueInputBuffer(10000L);
                        }

                        if (index >= 0) {
                            this.codec.queueInputBuffer(index, 0, 0, -1L, 4);
                        }
                    }
                } else {
                    // Polls with a 10 ms timeout each time and does not return until the codec
                    // hands out an input buffer, so the caller blocks while the codec input is
                    // full.
                    for(index = this.codec.dequeueInputBuffer(10000L); index < 0; index = this.codec.dequeueInputBuffer(10000L)) {
                    }

                    if (index >= 0) {
                        ByteBuffer inputBuffer = this.codec.getInputBuffers()[index];
                        inputBuffer.clear();
                        inputBuffer.put(data);
                        this.codec.queueInputBuffer(index, 0, size, presentationTime, 0);
                    }
                }

                // Takes at most one output buffer per call, so the output can lag behind the
                // packets fed in.
                index = this.codec.dequeueOutputBuffer(this.bufferInfo, 10000L);
                result = index < 0 ? 1 : 0;
                if (index >= 0) {
                    ++this.outputCount;
                    this.frameAvailable = false;
                    this.updateFrame();
                    // Passing true renders the buffer to the Surface, which later triggers the
                    // frame listener on the texture.
                    this.codec.releaseOutputBuffer(index, true);

                    // Wait up to 8 ms for the rendered frame to reach the texture.
                    long startTime = System.currentTimeMillis();
                    // Stops waiting once the listener fires, once more frames have come out than
                    // packets went in, or after 8 ms; for example, a frame that arrives after 10
                    // ms ends the loop at the first check past 8 ms.
                    while (!this.frameAvailable && this.inputCount >= this.outputCount) {
                        this.updateFrame();
                        if (System.currentTimeMillis() - startTime > 8L) {
                            break;
                        }
                    }

                    this.updateFrame();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns 1 on success and -1 on any failure; if a step throws after the surface exists,
     * release frees everything and the instance is not registered.
     */
    public int initDecoder(long decodeId, int textureId, int codecType, int width, int height, byte[] csd0, byte[] csd1, String params) {
        AppLog.INSTANCE.debug("MediaCodecDecode", "MediaCodecDecode textureid_mediacodec " + textureId);
        int result = -1;
        if (!supported) {
            return -1;
        }
        if (!enabled) {
            return -1;
        }

        try {
            this.bufferInfo = new MediaCodec.BufferInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.bufferInfo == null) {
            return -1;
        }

        if (textureId < 0) {
            return -1;
        }

        // A SurfaceTexture bound to the caller's GL texture id is created only when no surface
        // exists yet.
        if (this.surface == null) {
            this.surfaceTexture = new SurfaceTexture(textureId);
            this.surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture texture) {
                    MediaCodecDecode.setFrameAvailable(MediaCodecDecode.this, true);
                }
            });
            this.surface = new Surface(this.surfaceTexture);
        }

        if (this.surface != null) {
            try {
                String mimeType = this.getMimeType(codecType);
                this.format = MediaFormat.createVideoFormat(mimeType, width, height);
                this.format.setInteger("width", width);
                this.format.setInteger("height", height);
                // Rounds each side up to whole 16x16 blocks; for example, 1920x1080 gives 120 * 68
                // * 256 = 2,088,960 bytes.
                int maxInputSize = (width + 15) / 16 * ((height + 15) / 16) * 16 * 16;
                this.format.setInteger("max-input-size", maxInputSize);
                this.format.setInteger("max-input-size", 0);
                // A null csd0 or csd1 makes ByteBuffer.wrap throw, which sends initDecoder down
                // the release path and returns -1.
                this.format.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));
                this.format.setByteBuffer("csd-1", ByteBuffer.wrap(csd1));
                AppLog.INSTANCE.debug("MediaCodecDecode", " mediaFormat " + this.format.toString());
                // An unknown codecType yields an empty type string here.
                this.codec = MediaCodec.createDecoderByType(mimeType);
                if (this.surface != null) {
                    this.codec.configure(this.format, this.surface, null, 0);
                    this.codec.start();
                }
                result = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result != 1) {
                this.release();
            } else {
                decoders.put(decodeId, this);
            }
        }

        return result;
    }

    /**
     * Frees the codec, then the surface, then the texture, each in its own try, so one failure
     * does not skip the rest. The fields are nulled, so a second call does nothing, but the
     * instance stays in decoders.
     */
    public void release() {
        if (this.codec != null) {
            try {
                this.codec.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                this.codec.stop();
                this.codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.codec = null;
            this.format = null;
        }

        if (this.surface != null) {
            try {
                this.surface.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.surface = null;
        }

        if (this.surfaceTexture != null) {
            try {
                this.surfaceTexture.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.surfaceTexture = null;
        }

    }

    /**
     * Static helper used by the anonymous frame listener; it returns the value it stored.
     */
    public static boolean setFrameAvailable(MediaCodecDecode decode, boolean frameAvailable) {
        decode.frameAvailable = frameAvailable;
        return frameAvailable;
    }

    /**
     * Maps codec codes 1 to 4 to MediaFormat type strings and returns an empty string for any
     * other code.
     */
    public final String getMimeType(int codecType) {
        if (codecType == 1) {
            return "video/avc";
        } else if (codecType == 2) {
            return "video/hevc";
        } else if (codecType == 3) {
            return "video/mp4v-es";
        } else if (codecType == 4) {
            return "video/x-ms-wmv";
        } else {
            return "";
        }
    }

    /**
     * updateTexImage latches the newest rendered frame into the GL texture and must run on the
     * thread whose GL context owns that texture.
     */
    public void updateFrame() {
        this.surfaceTexture.updateTexImage();
    }
}
