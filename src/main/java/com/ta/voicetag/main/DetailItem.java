/*
 * Mutable name and detail pair for one list row; MediaDetailsAdapter reads both through getName
 * and getDetail, and each stays null until its setter runs.
 */
package com.ta.voicetag.main;

public class DetailItem {

	final MediaDetailsActivity activity;

	String name;
	String detail;

	public DetailItem(MediaDetailsActivity mediaDetailsActivity) {
		activity = mediaDetailsActivity;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
