/*
 * Call request packet: build puts Method.CALL_REQUEST and the sender, receiver and session ids in
 * the header, park packs that header with an empty body, and unPark reads back only the header.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;

/**
 * A-->B,包体为空
 */
public class CallRequest extends Package{
	public static CallRequest build(long send, long receive, long session) {
		Header header = Header.build(Method.CALL_REQUEST, send, receive, session);
		
		CallRequest cr = new CallRequest();
		cr.setHeader(header);
		return cr;
	}
	
	public static CallRequest unPark(byte[] byteArrays) {
		Header header=DataPackerTools.getHeader(byteArrays);
		CallRequest cr = new CallRequest();
		cr.setHeader(header);
		
		return cr;
	}

	@Override
	public byte[] park() {

		return DataPackerTools.pack(getHeader(), new byte[0]);
	}

}
