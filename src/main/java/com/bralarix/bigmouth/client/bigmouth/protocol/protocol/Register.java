/*
 * Registration packet a client sends to announce itself, with header method REGISTER, receiver 0
 * and session 0. park writes the LAN address, LAN port and user name as a JSON object of strings
 * using fastjson, and unPark parses that object back, so both sides depend on the same three keys.
 * UdpUtils sends one of these every 20 seconds while registering.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端注册报文
 * A-->网络，包体中的用户的地址信息
 *
 */
public class Register extends Package{
	
	private String localAddress;//局域网IP
	
	private int localPort;//局域网端口号
	
	private String userName;


	/**
	 * The port parameter becomes localPort, the LAN port.
	 */
	public static Register build(long send,String localAddress,int port,String userName){
		Header header=Header.build(Method.REGISTER, send, 0, 0);
		
		Register register=new Register();
		register.setHeader(header);
		register.setLocalAddress(localAddress);
		register.setLocalPort(port);
		register.setUserName(userName);
		
		return register;
	}


	@Override
	public byte[] park() {
		
		//JSON格式
		Map<Object, Object> userInfo=new HashMap<>();
		userInfo.put("localAddress", localAddress);
		// The port is stored as a string, e.g. 5000 becomes "5000", and unPark parses it back.
		userInfo.put("localPort", ""+localPort);
		userInfo.put("userName", userName);
		
		// Encoded with the platform default charset, which unPark also uses to decode.
		byte[] body = JSONObject.toJSONString(userInfo).getBytes();
		return DataPackerTools.pack(getHeader(), body);
	}
	
	public static Register unPark(byte[] byteArrays){
		Header header=DataPackerTools.getHeader(byteArrays);
		byte[] body = DataPackerTools.getBody(byteArrays);

		//JSON格式
		String jsonStr=new String(body, 0, body.length);
		Map<?, ?> userInfo = JSONObject.parseObject(jsonStr, Map.class);
		
		Register register =new Register();
		register.setHeader(header);
		register.setLocalAddress((String)userInfo.get("localAddress"));
		// A missing or non-numeric localPort value makes parseInt throw NumberFormatException,
		// failing the whole decode.
		register.setLocalPort(Integer.parseInt((String)userInfo.get("localPort")));
		register.setUserName((String)userInfo.get("userName"));
		
		return register;
	}


	public String getLocalAddress() {
		return localAddress;
	}


	public int getLocalPort() {
		return localPort;
	}

	public String getUserName() {
		return userName;
	}

	public void setLocalAddress(String localAddress) {
		this.localAddress = localAddress;
	}
	public void setLocalPort(int localPort) {
		this.localPort = localPort;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
