/*
 * Base of every packet: it holds the Header and makes each subclass define park, which turns the
 * packet into bytes.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

/**
 *
 * 报文抽象类
 */
public abstract class Package {
	private Header header;

	public Header getHeader() {
		return header;
	}

	public abstract byte[] park();

	public void setHeader(Header header) {
		this.header = header;
	}
	
	
}
