/*
 * Integer codes stored in Header.methodType to tell packet kinds apart; a request and its response
 * share a block, e.g. 11 and 12.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.protocol;

/**
 * 请求类型的种类
 *
 */
public interface Method {
	
	int REGISTER = 1;
	int REGISTER_RESPONSE = 2;
	
	int CALL_REQUEST = 11;
	int CALL_RESPONSE = 12;
	
	int HANDSHAKE_REQUEST = 21;
	int HANDSHAKE_RESPONSE = 22;
	
	int CHAT=50;
	int STOP_CHAT=90;
	
	int HEATBEAT=100;
	
}
