package com.bralarix.bigmouth.client.bigmouth.protocol;

/**
 * The logged-in user as the talk/UDP side sees it: numeric id, name, phone and token.
 */
public class User {

	private long userId;
	private String userName;
	private String phone;
	private String token;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
