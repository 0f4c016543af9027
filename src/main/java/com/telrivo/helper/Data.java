/*
 * Read-only holder of four personal-info strings nested in MydataSuccessBean; with no setters, its
 * fields can only be filled reflectively, as Gson does.
 */
package com.telrivo.helper;

/**
 * 个人信息
 */
public class Data {
	private String headimg;
	private String user_name;
	private String xueli;
	private String school;

	public String getHeadimg() {
		return headimg;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getXueli() {
		return xueli;
	}

	public String getSchool() {
		return school;
	}
}
