package com.ta.model;

import java.io.Serializable;

public class Position implements Serializable {

	private static final long serialVersionUID = 8748583132667233767L;
	private int pageIndex;
	private int chapterIndex;
	private String bookmarkLabel;
	private long timestamp;

	/**
	 * chapterIndex starts at -1, while pageIndex and timestamp start at 0. bookmarkLabel starts
	 * empty, but its setter stores null as given.
	 */
	public Position() {
		this.chapterIndex = -1;
		this.bookmarkLabel = "";
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setBookmarkLabel(String bookmarkLabel) {
		this.bookmarkLabel = bookmarkLabel;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public int getChapterIndex() {
		return chapterIndex;
	}
	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public String getBookmarkLabel() {
		return bookmarkLabel;
	}
	public long getTimestamp() {
		return timestamp;
	}
}
