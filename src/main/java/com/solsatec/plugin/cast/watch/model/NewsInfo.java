/*
 * Holds one news item with field names in underscore form. Fields are a mix of String, int and
 * Object. The five Object fields (digg_count, pdate, reason, result, behot_time) accept any value,
 * so readers must check the runtime type before casting. The three int fields default to 0 when
 * never set, which cannot be told apart from a real zero.
 */
package com.solsatec.plugin.cast.watch.model;

public class NewsInfo {

	private String article_url;
	/**
	 * An int, unlike digg_count, which is held as Object.
	 */
	private int bury_count;
	private String content;
	/**
	 * Object rather than int, so it may hold a number, text or null; callers must check the type
	 * before using it.
	 */
	private Object digg_count;
	/**
	 * Defaults to 0 when unset, so 0 cannot signal whether a code was actually supplied.
	 */
	private int error_code;
	private String full_title;
	private String img;
	/**
	 * Image dimensions are held as text, not numbers, and need parsing before any size
	 * calculation.
	 */
	private String img_length;
	private String img_width;
	/**
	 * pdate is untyped, while pdate_src next to it is always a String.
	 */
	private Object pdate;
	private String pdate_src;
	private Object reason;
	private int repin_count;
	private Object result;
	private String source;
	private String title;
	private String url;
	/**
	 * Untyped like pdate; no time unit or format is enforced.
	 */
	private Object behot_time;

	public String getArticle_url() {
		return article_url;
	}

	public Object getBehot_time() {
		return behot_time;
	}

	public int getBury_count() {
		return bury_count;
	}

	public String getContent() {
		return content;
	}

	public Object getDigg_count() {
		return digg_count;
	}

	public int getError_code() {
		return error_code;
	}

	public String getFull_title() {
		return full_title;
	}

	public String getImg() {
		return img;
	}

	public String getImg_length() {
		return img_length;
	}

	public String getImg_width() {
		return img_width;
	}

	public Object getPdate() {
		return pdate;
	}

	public String getPdate_src() {
		return pdate_src;
	}

	public Object getReason() {
		return reason;
	}

	public int getRepin_count() {
		return repin_count;
	}

	public Object getResult() {
		return result;
	}

	public String getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setArticle_url(String article_url) {
		this.article_url = article_url;
	}

	public void setBehot_time(Object behot_time) {
		this.behot_time = behot_time;
	}

	public void setBury_count(int bury_count) {
		this.bury_count = bury_count;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDigg_count(Object digg_count) {
		this.digg_count = digg_count;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public void setFull_title(String full_title) {
		this.full_title = full_title;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImg_length(String img_length) {
		this.img_length = img_length;
	}

	public void setImg_width(String img_width) {
		this.img_width = img_width;
	}

	public void setPdate(Object pdate) {
		this.pdate = pdate;
	}

	public void setPdate_src(String pdate_src) {
		this.pdate_src = pdate_src;
	}

	public void setReason(Object reason) {
		this.reason = reason;
	}

	public void setRepin_count(int repin_count) {
		this.repin_count = repin_count;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
