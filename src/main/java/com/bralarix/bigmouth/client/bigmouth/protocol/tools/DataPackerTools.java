/*
 * Builds packets from a fixed 36-byte header and a body, and reads the method type, header fields
 * and body back out. It uses ByteTools' big-endian conversions at the offsets listed on pack.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.tools;

import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.Header;

public class DataPackerTools {

    /**
     * pack and getBody both use this offset, so bytes 28 to 35 stay zero when packing and are
     * skipped when unpacking.
     */
    private static int HEADER_SIZE = 36;


    /**
     * Reads the same four bytes that getHeader passes as methodType, so a packet can be routed
     * without reading the rest.
     */
    public static int getMethodType(byte[] byteArrays) {
        return ByteTools.bytesToInt(byteArrays, 0);
    }

    public static Header getHeader(byte[] byteArrays) {
        return Header.build(
                ByteTools.bytesToInt(byteArrays, 0),
                ByteTools.bytesToLong(byteArrays, 4),
                ByteTools.bytesToLong(byteArrays, 12),
                ByteTools.bytesToLong(byteArrays, 20)
        );
    }

    public static byte[] getBody(byte[] byteArrys) {
        // A packet shorter than HEADER_SIZE gives a negative length here and a
        // NegativeArraySizeException, and a 36-byte packet gives an empty body.
        byte[] body = new byte[byteArrys.length - HEADER_SIZE];
        System.arraycopy(byteArrys, HEADER_SIZE, body, 0, (byteArrys.length - HEADER_SIZE));
        return body;
    }

    /**
     * 4字节methodType       0-3
     * 8字节send             4-11
     * 8字节receive          12-19
     * 8字节session          20-27
     * 包体从HEADER_SIZE开始
     */
    public static byte[] pack(Header header, byte[] body) {
        byte[] byteArrays = new byte[body.length + HEADER_SIZE];

        ByteTools.intToBytes(header.getMethodType(),byteArrays,0);
        ByteTools.longToBytes(header.getSend(),byteArrays,4);
        ByteTools.longToBytes(header.getReceive(),byteArrays,12);
        ByteTools.longToBytes(header.getSession(),byteArrays,20);
        System.arraycopy(body, 0, byteArrays, HEADER_SIZE, body.length);
        return byteArrays;
    }


}
