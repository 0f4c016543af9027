/*
 * Mutable news item whose five fields (title, keywords, article id, file URL, link) are all plain
 * strings; ConsulImageBean subclasses it without adding anything, reusing the same fields for
 * carousel entries.
 */
package com.telrivo.helper.consult.bean;

/**
 * 资讯条目
 */
public class ConsultNewBean {
	private String title;
	private String keywords;
	private String article_id;
	private String file_url;
	private String link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getFile_url() {
		return file_url;
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
