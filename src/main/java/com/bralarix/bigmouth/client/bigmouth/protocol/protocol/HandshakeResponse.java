/*
 * Handshake response packet with an empty body: build sets Method.HANDSHAKE_RESPONSE with the
 * sender, receiver and session ids, park packs that header with a zero-length body, and unPark
 * restores only the header from received bytes.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;

/**
 * A-->B,包体为空
 */
public class HandshakeResponse extends Package{
	public static HandshakeResponse build(long send, long receive, long session) {
		Header header = Header.build(Method.HANDSHAKE_RESPONSE, send, receive, session);
		
		HandshakeResponse cr = new HandshakeResponse();
		cr.setHeader(header);
		return cr;
	}
	
	public static HandshakeResponse unPark(byte[] byteArrays) {
		Header header=DataPackerTools.getHeader(byteArrays);
		HandshakeResponse cr = new HandshakeResponse();
		cr.setHeader(header);
		
		return cr;
	}

	@Override
	public byte[] park() {

		return DataPackerTools.pack(getHeader(), new byte[0]);
	}
}
