/*
 * Encodes a byte array as padded Base64 text using the 64-symbol table passed in, which defaults
 * to the standard one. The URL-safe table differs only in its last two symbols. Whole 3-byte
 * groups are encoded in the loop, and a 1- or 2-byte tail is padded with '='.
 */
package app.codec

val STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeToByteArray()
val URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeToByteArray()

@OptIn(ExperimentalStdlibApi::class)
fun ByteArray.encodeBase64(map: ByteArray = STANDARD_ALPHABET): String {
    // Length rounds up to whole 4-symbol groups; 5 bytes give ((5+2)/3)*4 = 8 symbols.
    val outSize = ((size + 2) / 3) * 4
    val output = ByteArray(outSize)
    var inPos = 0
    var outPos = 0
    // The loop stops at the end of the last whole group, e.g. 5 - 5%3 = 3, so the tail case sees 2
    // bytes.
    val limit = size - size % 3


    while (inPos < limit) {
        val b0 = this[inPos++].toInt().and(0xFF)
        val b1 = this[inPos++].toInt().and(0xFF)
        val b2 = this[inPos++].toInt().and(0xFF)

        // 每 3 个字节编码为 4 个字符
        output[outPos++] = map[b0 shr 2]                               // 第一个字符
        // Infix calls read left to right, so this is ((b0 and 0x03) shl 4) or (b1 shr 4).
        output[outPos++] = map[(b0 and 0x03 shl 4) or (b1 shr 4)]      // 第二个字符
        output[outPos++] = map[(b1 and 0x0F shl 2) or (b2 shr 6)]      // 第三个字符
        output[outPos++] = map[b2 and 0x3F]                            // 第四个字符
    }

    // 处理剩余字节和填充符 '='
    when (size - limit) {
        1 -> {
            val b0 = this[inPos].toInt().and(0xFF)
            output[outPos++] = map[b0 shr 2]
            output[outPos++] = map[b0 and 0x03 shl 4]
            output[outPos++] = '='.code.toByte() // '='
            output[outPos] = '='.code.toByte()
        }

        2 -> {
            val b0 = this[inPos].toInt().and(0xFF)
            val b1 = this[inPos + 1].toInt().and(0xFF)
            output[outPos++] = map[b0 shr 2]
            output[outPos++] = map[(b0 and 0x03 shl 4) or (b1 shr 4)]
            output[outPos++] = map[b1 and 0x0F shl 2]
            output[outPos] = '='.code.toByte()
        }
    }

    return output.decodeToString()
}
