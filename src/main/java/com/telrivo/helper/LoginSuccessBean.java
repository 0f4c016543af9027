/*
 * Gson target for both server replies in RegisterActivity, the code request and the registration;
 * msg is toasted, and a status of "1" makes registration finish the screen.
 */
package com.telrivo.helper;

/**
 * 登录（及注册）接口返回
 */
public class LoginSuccessBean {
	private String status;
	private String msg;
	private String user_id;
	private String user_name;
	private String mobile_phone;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}
}
