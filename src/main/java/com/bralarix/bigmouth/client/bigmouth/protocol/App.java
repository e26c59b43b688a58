/*
 * Plain data holder for one client: a key id, user name, LAN address and port, public or post-NAT
 * address and port, and registration time. It has only getters and setters with no checks, so any
 * field stays null or zero until it is set.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol;

import java.util.Date;

public class App {

	private long id;// 主键id
	private String userName;
	
	private String localAddress;// 局域网IP
	private int localPort;// 局域网端口号
	
	private String IntentNetAddress;// 互联网IP
	private int port;// 互联网端口号
	/**
	 * The getter returns this same Date object, so a caller that mutates it changes the stored
	 * value.
	 */
	private Date registDate;//注册时间
	
	public long getId() {
		return id;
	}

	public String getIntentNetAddress() {
		return IntentNetAddress;
	}

	public String getLocalAddress() {
		return localAddress;
	}

	public int getLocalPort() {
		return localPort;
	}

	public int getPort() {
		return port;
	}

	public Date getRegistDate() {
		return registDate;
	}

	public String getUserName() {
		return userName;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	public void setIntentNetAddress(String intentNetAddress) {
		IntentNetAddress = intentNetAddress;
	}

	public void setLocalAddress(String localAddress) {
		this.localAddress = localAddress;
	}

	public void setLocalPort(int localPort) {
		this.localPort = localPort;
	}

	public void setPort(int port) {
		this.port = port;
	}
	public void setRegistDate(Date registDate) {
		this.registDate = registDate;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
