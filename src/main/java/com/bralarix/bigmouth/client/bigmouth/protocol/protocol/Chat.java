/*
 * Chat packet whose body is opaque bytes: build stores the given array and park passes it
 * unchanged to DataPackerTools.pack, while unPark splits received bytes into header and body.
 * VoicePhone puts a 4-byte sequence number at the start of this body.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;

/**
 * 聊天数据报文
 *
 */
public class Chat  extends Package{  
	
	private byte[] body;

	public Chat() {
		
	}
	
	public static Chat build(long send, long receive, long session,byte[] body) {
		Header header = Header.build(Method.CHAT, send, receive, session);
		
		Chat cr = new Chat();
		cr.setHeader(header);
		cr.setBody(body);
		return cr;
	}

	@Override
	public byte[] park() {
		
		return DataPackerTools.pack(getHeader(), this.body);
	}

	public static Chat unPark(byte[] byteArrays) {
		Header header=DataPackerTools.getHeader(byteArrays);
		byte[] body = DataPackerTools.getBody(byteArrays);
		
		Chat cr = new Chat();
		cr.setHeader(header);
		cr.setBody(body);
		
		return cr;
	}

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

}
