/*
 * A serializable record that links a keyword, by id and text, to a media store item together with
 * a timestamp; each field has a plain getter and setter.
 */
package com.ta.model;

import java.io.Serializable;

public class KeywordTag implements Serializable {

	/**
	 * Fixed explicitly, so serialized forms stay readable while the fields are unchanged. Changing
	 * the value makes objects serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 8748583132667233767L;
	private int mediaStoreId;
	private int keywordId;
	private String keywordText;
	private long timestamp;

	/**
	 * keywordId starts at -1, while mediaStoreId and timestamp start at 0. keywordText starts
	 * empty, but its setter stores null as given.
	 */
	public KeywordTag() {
		this.keywordId = -1;
		this.keywordText = "";
	}
	public int getMediaStoreId() {
		return mediaStoreId;
	}
	public void setKeywordText(String keywordText) {
		this.keywordText = keywordText;
	}
	public void setMediaStoreId(int mediaStoreId) {
		this.mediaStoreId = mediaStoreId;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public int getKeywordId() {
		return keywordId;
	}
	public void setKeywordId(int keywordId) {
		this.keywordId = keywordId;
	}

	public String getKeywordText() {
		return keywordText;
	}
	public long getTimestamp() {
		return timestamp;
	}
}
