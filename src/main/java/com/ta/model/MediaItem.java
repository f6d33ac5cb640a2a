/*
 * Carries one media record as plain state: file and thumbnail locations, ids, a date tag, a
 * keyword tag, a location, and selection and sync markers. Every method is a single getter or
 * setter. Only setMediaType adds a rule, keeping its current value when given null. Since the
 * class is Serializable and no field is transient, each field's type must be serializable whenever
 * the field is set, DateTagMode and KeywordTag included.
 */
package com.ta.model;

import com.ta.voicetag.database.DateTagMode;
import java.io.Serializable;

public class MediaItem implements Serializable {

	private static final long serialVersionUID = 2518693244193860324L;
	/**
	 * Left at 0 by the constructor, unlike thumbId, so a 0 here can mean no id has been set yet.
	 */
	private int mediaId;
	private int thumbId;
	/**
	 * filePath and path are separate fields with separate setters; setting one leaves the other
	 * unchanged, and only path starts null.
	 */
	private String filePath;
	private String thumbPath;
	private String mediaType;
	private boolean selected;
	private String dateTagText;
	private String comment;
	/**
	 * Serialized along with the item, so KeywordTag has to stay Serializable.
	 */
	private KeywordTag keywordTag;
	/**
	 * dateTagDay, mediaTimestamp and dateTagTime are not set by the constructor, so each reads 0
	 * until its setter runs.
	 */
	private long dateTagDay;
	private long mediaTimestamp;
	private long dateTagTime;
	/**
	 * Boxed, so latitude and longitude stay null until set, and unboxing them then throws
	 * NullPointerException.
	 */
	private Double latitude;
	private String uuid;
	/**
	 * Starts at 0 and is stored as given; no range is checked.
	 */
	private int orientation;
	private Double longitude;
	private String path;
	private DateTagMode dateTagMode;
	private String geoTagLocation;
	/**
	 * Set to false both here and in the constructor; either one alone gives the same starting
	 * value.
	 */
	private boolean synced = false;

	/**
	 * Text fields start empty, but path, keywordTag, dateTagMode, latitude and longitude start null.
	 * thumbId starts at -1, while mediaId starts at 0.
	 */
	public MediaItem() {
		this.thumbId = -1;
		this.filePath = "";
		this.thumbPath = "";
		this.mediaType = "";
		this.selected = false;
		this.dateTagText = "";
		this.comment = "";
		this.synced = false;
		this.uuid = "";
		this.geoTagLocation = "";
	}

	public String getGeoTagLocation() {
		return geoTagLocation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setDateTagDay(long dateTagDay) {
		this.dateTagDay = dateTagDay;
	}

	public void setKeywordTag(KeywordTag keywordTag) {
		this.keywordTag = keywordTag;
	}

	public void setDateTagMode(DateTagMode dateTagMode) {
		this.dateTagMode = dateTagMode;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setGeoTagLocation(String geoTagLocation) {
		this.geoTagLocation = geoTagLocation;
	}
	public void setSynced(boolean synced) {
		this.synced = synced;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setMediaId(int mediaId) {
		this.mediaId = mediaId;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setMediaTimestamp(long mediaTimestamp) {
		this.mediaTimestamp = mediaTimestamp;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setThumbId(int thumbId) {
		this.thumbId = thumbId;
	}
	
	public void setDateTagTime(long dateTagTime) {
		this.dateTagTime = dateTagTime;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getUuid() {
		return uuid;
	}
	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}
	public boolean isSynced() {
		return synced;
	}

	/**
	 * A null mediaType is ignored and the old value kept, so getMediaType never returns null. The other
	 * setters store null as given.
	 */
	public void setMediaType(String mediaType) {
		if ( mediaType != null ) {
			this.mediaType = mediaType;
		}
	}
	public boolean isSelected() {
		return selected;
	}
	public String getPath() {
		return path;
	}
	public void setDateTagText(String dateTagText) {
		this.dateTagText = dateTagText;
	}
	public DateTagMode getDateTagMode() {
		return dateTagMode;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public int getMediaId() {
		return mediaId;
	}
	public int getThumbId() {
		return thumbId;
	}
	public String getFilePath() {
		return filePath;
	}
	public String getThumbPath() {
		return thumbPath;
	}
	public String getMediaType() {
		return mediaType;
	}
	public KeywordTag getKeywordTag() {
		return keywordTag;
	}
	public String getDateTagText() {
		return dateTagText;
	}
	public String getComment() {
		return comment;
	}
	public long getDateTagDay() {
		return dateTagDay;
	}
	public long getMediaTimestamp() {
		return mediaTimestamp;
	}

	public long getDateTagTime() {
		return dateTagTime;
	}
}
