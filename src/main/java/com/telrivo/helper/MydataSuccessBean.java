/*
 * Personal-info reply: a message plus the nested Data object.
 */
package com.telrivo.helper;

/**
 * 个人信息接口返回
 */
public class MydataSuccessBean {
	private String msg;
	private Data data;

	public String getMsg() {
		return msg;
	}

	public Data getData() {
		return data;
	}
}
