/*
 * Reply to a call, carrying one of ACCEPT, REFUSE or BUSY. park writes the enum name as the body
 * and unPark matches the body text against those three names, so both sides must use the same
 * spelling and charset.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;

/**
 * 当前类在包体中，只保存了用户的响应类型
 */
public class CallResponse extends Package{
	ResponseType responseType;

	public static CallResponse build(long send, long receive, long session,ResponseType responseType) {
		Header header = Header.build(Method.CALL_RESPONSE, send, receive, session);
		
		CallResponse cr = new CallResponse();
		cr.setHeader(header);
		cr.setResponseType(responseType);
		return cr;
	}
	
	public static CallResponse unPark(byte[] byteArrays) {
		Header header=DataPackerTools.getHeader(byteArrays);
		byte[] body = DataPackerTools.getBody(byteArrays);
		// Decoded with the platform default charset, the same one getBytes uses in park.
		String data=new String(body,0,body.length);
		
		CallResponse cr = new CallResponse();
		cr.setHeader(header);
		
		if(data.equals("ACCEPT")){
			cr.setResponseType(ResponseType.ACCEPT);
		}else if(data.equals("REFUSE")){
			cr.setResponseType(ResponseType.REFUSE);
		}else if(data.equals("BUSY")){
			cr.setResponseType(ResponseType.BUSY);
		}else{
			// Any other text, including an empty body, fails the whole decode.
			throw new RuntimeException("Response Type is error");
		}
		
		return cr;
	}

	@Override
	public byte[] park() {
		
		// An enum constant's toString is its name here, so BUSY becomes the bytes of "BUSY".
		byte[] body = responseType.toString().getBytes();//注意字符串的编码方式一定要相同
		return DataPackerTools.pack(getHeader(), body);
	}


	public ResponseType getResponseType() {
		return responseType;
	}

	public void setResponseType(ResponseType responseType) {
		this.responseType = responseType;
	}
	
	
	public enum ResponseType{
		ACCEPT,REFUSE,BUSY
	}

}
