/*
 * Read-only lesson-plan entry that MediaActivity fills by Gson: title, remarks and introspection
 * strings.
 */
package com.telrivo.helper.home.bean;

/**
 * 教案条目
 */
public class SubBean {
	private String title;
	private String remarks;
	private String introspection;

	public String getTitle() {
		return title;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getIntrospection() {
		return introspection;
	}
}
