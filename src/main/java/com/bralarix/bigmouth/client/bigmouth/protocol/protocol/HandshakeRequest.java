/*
 * Handshake request packet with an empty body: build sets Method.HANDSHAKE_REQUEST with the
 * sender, receiver and session ids, park packs that header with a zero-length body, and unPark
 * restores only the header from received bytes.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;

/**
 * A-->B,包体为空
 */
public class HandshakeRequest extends Package{
	public static HandshakeRequest build(long send, long receive, long session) {
		Header header = Header.build(Method.HANDSHAKE_REQUEST, send, receive, session);
		
		HandshakeRequest cr = new HandshakeRequest();
		cr.setHeader(header);
		return cr;
	}
	
	public static HandshakeRequest unPark(byte[] byteArrays) {
		Header header=DataPackerTools.getHeader(byteArrays);
		HandshakeRequest cr = new HandshakeRequest();
		cr.setHeader(header);
		
		return cr;
	}

	@Override
	public byte[] park() {

		return DataPackerTools.pack(getHeader(), new byte[0]);
	}

}
