/*
 * Headline item for the home strip: Homefragment sets name from a news title and link from its
 * link.
 */
package com.telrivo.helper.home.bean;

/**
 * 首页滚动资讯条目
 */
public class BeanVo {
	private String name;
	private String link;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
