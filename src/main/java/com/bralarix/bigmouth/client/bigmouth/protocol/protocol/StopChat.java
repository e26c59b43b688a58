/*
 * Packet that ends a chat: build puts Method.STOP_CHAT and the sender, receiver and session ids in
 * the header, park packs it with an empty body, and unPark restores only the header.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;

/**
 * A-->B,包体为空
 */
public class StopChat extends Package{
	public static StopChat build(long send, long receive, long session) {
		Header header = Header.build(Method.STOP_CHAT, send, receive, session);
		
		StopChat cr = new StopChat();
		cr.setHeader(header);
		return cr;
	}
	
	public static StopChat unPark(byte[] byteArrays) {
		Header header=DataPackerTools.getHeader(byteArrays);
		StopChat cr = new StopChat();
		cr.setHeader(header);
		
		return cr;
	}

	@Override
	public byte[] park() {

		return DataPackerTools.pack(getHeader(), new byte[0]);
	}

}
