/*
 * Heartbeat packet with an empty body whose header session is always 0. build takes int ids, which
 * widen into the long header fields, and unPark restores only the header.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;

/**
 * 心跳包
 *
 */
public class HeatBeat extends Package{
	public static HeatBeat build(int send, int receive) {
		Header header = Header.build(Method.HEATBEAT, send, receive, 0);
		
		HeatBeat cr = new HeatBeat();
		cr.setHeader(header);
		return cr;
	}
	
	public static HeatBeat unPark(byte[] byteArrays) {
		Header header=DataPackerTools.getHeader(byteArrays);
		HeatBeat cr = new HeatBeat();
		cr.setHeader(header);
		
		return cr;
	}

	@Override
	public byte[] park() {
		
		return DataPackerTools.pack(getHeader(), new byte[0]);
	}

	
}
