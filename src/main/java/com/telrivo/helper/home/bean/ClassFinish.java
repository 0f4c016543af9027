/*
 * Mutable course-order record built field by field through setters. Every value, including the id,
 * number and price fields, is kept as a raw string with no parsing or validation, so an empty or
 * malformed value is stored exactly as given; readers get the name, thumbnail, add time and
 * referer.
 */
package com.telrivo.helper.home.bean;

/**
 * 课程订单条目
 */
public class ClassFinish {
	private String goods_id;
	private String goods_name;
	private String goods_number;
	private String goods_thumb;
	private String goods_price;
	private String add_time;
	private String referer;
	private String order_id;

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getReferer() {
		return referer;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
}
