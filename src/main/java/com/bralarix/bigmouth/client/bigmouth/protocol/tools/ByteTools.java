/*
 * Converts between big-endian bytes and Java int or long values at a given offset in an array the
 * caller supplies. The checked methods throw IllegalArgumentException for a null array, a negative
 * offset or too few bytes. The deprecated pair does no check and relies on ordinary array
 * indexing.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.tools;

public class ByteTools {

    @Deprecated
    public static int byteToInt(byte[] b, int offset) {
        // Masking each byte with 0xFF stops sign extension, so bytes 12 34 56 78 give 0x12345678,
        // and FF FF FF FF gives -1.
        int value = (b[offset] & 0xFF) << 24 |
                (b[offset + 1] & 0xFF) << 16 |
                (b[offset + 2] & 0xFF) << 8 |
                (b[offset + 3] & 0xFF);
        return value;
    }

    public static int bytesToInt(byte[] bytes, int offset) {
        if (bytes != null && offset >= 0 && offset + 4 <= bytes.length) {
            int value = 0;

            for (int i = 0; i < 4; ++i) {
                // Each pass shifts the bytes read so far one byte left and ORs in the next
                // unsigned byte, so the first byte ends up most significant.
                value = value << 8 | bytes[offset + i] & 255;
            }

            return value;
        } else {
            throw new IllegalArgumentException("Invalid input: bytes array or offset");
        }
    }

    @Deprecated
    public static byte[] intToByte(int value, byte[] b, int offset) {
        b[offset] = (byte) (value >>> 24);
        b[offset + 1] = (byte) (value >>> 16);
        b[offset + 2] = (byte) (value >>> 8);
        b[offset + 3] = (byte) (value);
        return b;
    }

    public static void intToBytes(int value, byte[] bytes, int offset) {
        if (bytes != null && offset >= 0 && offset + 4 <= bytes.length) {
            for (int i = 0; i < 4; ++i) {
                // Pass i writes bits i*8 and up into position offset+3-i, so the lowest byte lands
                // last: 0x01020304 becomes 01 02 03 04.
                bytes[offset + 3 - i] = (byte) (value >>> i * 8);
            }

        } else {
            throw new IllegalArgumentException("Invalid input: bytes array or offset");
        }
    }

    public static long bytesToLong(byte[] bytes, int offset) {
        if (bytes != null && offset >= 0 && offset + 8 <= bytes.length) {
            long value = 0L;

            for (int i = 0; i < 8; ++i) {
                value = value << 8 | (long) (bytes[offset + i] & 255);
            }

            return value;
        } else {
            throw new IllegalArgumentException("Invalid input: bytes array or offset");
        }
    }

    public static void longToBytes(long value, byte[] bytes, int offset) {
        if (bytes != null && offset >= 0 && offset + 8 <= bytes.length) {
            for (int i = 0; i < 8; ++i) {
                // The int cast and then the byte cast keep only the low eight bits of each shifted
                // value, in the same order as intToBytes.
                bytes[offset + 7 - i] = (byte) ((int) (value >>> i * 8));
            }

        } else {
            throw new IllegalArgumentException("Invalid input: bytes array or offset");
        }
    }
}
