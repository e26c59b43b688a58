/*
 * Reply to registration that tells a client the address and port the other side saw, which may be
 * a public or NAT-mapped address. build sets header method REGISTER_RESPONSE with sender 0, the
 * given receiver and session 0. park writes the address and port as a JSON object of strings, and
 * unPark reads the same two keys back.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;

import java.util.HashMap;
import java.util.Map;

/**
 * A<--网络，包体中的用户的地址信息
 */
public class RegisterResponse extends Package{
	//可能是互联网IP，或是经过了NAT后的地址
	private String intentNetAddress;
	
	private int port;
	
	
	public static RegisterResponse build(long receive,String intenNetAddress,int port){
		Header header=Header.build(Method.REGISTER_RESPONSE, 0, receive, 0);
		
		RegisterResponse register=new RegisterResponse();
		register.setHeader(header);
		register.setIntentNetAddress(intenNetAddress);
		register.setPort(port);
		
		return register;
		
	}
	
	@Override
	public byte[] park() {
		
		//JSON格式
		Map<Object, Object> userInfo=new HashMap<>();
		userInfo.put("intentNetAddress", intentNetAddress);
		// The port is written as a string, e.g. 40000 becomes "40000", to match the parseInt in
		// unPark.
		userInfo.put("port", ""+port);
		
		byte[] body = JSONObject.toJSONString(userInfo).getBytes();
		return DataPackerTools.pack(getHeader(), body);
	}
	
	public static RegisterResponse unPark(byte[] byteArrays){
		Header header=DataPackerTools.getHeader(byteArrays);
		byte[] body = DataPackerTools.getBody(byteArrays);
		
		//JSON格式
		String jsonStr=new String(body, 0, body.length);
		Map<?, ?> userInfo = JSONObject.parseObject(jsonStr, Map.class);
		
		RegisterResponse register =new RegisterResponse();
		register.setHeader(header);
		register.setIntentNetAddress((String)userInfo.get("intentNetAddress"));
		// A missing or non-numeric port value makes parseInt throw NumberFormatException, failing
		// the whole decode.
		register.setPort(Integer.parseInt((String)userInfo.get("port")));
		
		return register;
	}

	public String getIntentNetAddress() {
		return intentNetAddress;
	}

	public int getPort() {
		return port;
	}

	public void setIntentNetAddress(String intentNetAddress) {
		this.intentNetAddress = intentNetAddress;
	}

	public void setPort(int port) {
		this.port = port;
	}
	
}
