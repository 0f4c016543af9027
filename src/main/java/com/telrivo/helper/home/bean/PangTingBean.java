/*
 * Read-only audited-course record filled by Gson in PangTingActivity. Besides the course id and
 * name it carries the referer, the add time and the teacher and student ids, all as strings.
 */
package com.telrivo.helper.home.bean;

/**
 * 旁听课程
 */
public class PangTingBean {
	private String goods_id;
	private String goods_name;
	private String referer;
	private String add_time;
	private String teacher_id;
	private String student_id;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getReferer() {
		return referer;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	public String getStudent_id() {
		return student_id;
	}
}
