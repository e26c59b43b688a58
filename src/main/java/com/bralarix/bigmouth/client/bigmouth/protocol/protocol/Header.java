/*
 * Fields carried by every packet: sender id, receiver id, a method code from Method and a session
 * id. build sets all four at once, and the setters allow later changes. No validation is done, so
 * any number is accepted as a method code.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

/**
 *  
 *  协议头包括了几个最基本的部分：
 	发送者编号
	接收者编号
	报文种类
	Session
 *
 */
public class Header {
	//发送者userId
	private long send;
	
	/**
	 * Receiver's user id; VoicePhone drops chat packets not addressed to the local user, and
	 * Register sets it to 0.
	 */
	private long receive;
	
	private int methodType;
	
	private long session;

	public static Header build(int methodType,long send,long receive,long session){
		Header header=new Header();
		header.setMethodType(methodType);
		header.setSend(send);
		header.setReceive(receive);
		header.setSession(session);
		return header;
	}
	
	public int getMethodType() {
		return methodType;
	}

	public long getReceive() {
		return receive;
	}

	public long getSend() {
		return send;
	}
	
	public long getSession() {
		return session;
	}
	public void setMethodType(int methodType) {
		this.methodType = methodType;
	}
	public void setReceive(long receive) {
		this.receive = receive;
	}

	public void setSend(long send) {
		this.send = send;
	}

	public void setSession(long session) {
		this.session = session;
	}
	
}
