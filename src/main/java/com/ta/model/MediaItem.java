package com.ta.model;

import com.ta.voicetag.database.DateTagMode;
import java.io.Serializable;

public class MediaItem implements Serializable {

	/**
	 * Held fixed so that streams written before a compatible field change still deserialize;
	 * changing it makes those streams fail to load.
	 */
	private static final long serialVersionUID = 2518693244193860324L;
	private int index;
	private int sequence;
	private String title;
	private String artist;
	private String album;
	private boolean explicit;
	private String genre;
	private String comment;
	/**
	 * Serialized along with the item, so Position has to stay Serializable.
	 */
	private Position playbackPosition;
	private long createdTime;
	private long modifiedTime;
	private long lastPlayedTime;
	/**
	 * Boxed, so rating and score stay null until set, and unboxing them then throws
	 * NullPointerException.
	 */
	private Double rating;
	private String uuid;
	private int playCount;
	private Double score;
	private String path;
	private DateTagMode voiceTag;
	private String fingerprint;
	private boolean synced = false;

	/**
	 * Text fields start empty, but path, playbackPosition, voiceTag, rating and score start null.
	 * sequence starts at -1, while index starts at 0.
	 */
	public MediaItem() {
		this.sequence = -1;
		this.title = "";
		this.artist = "";
		this.album = "";
		this.explicit = false;
		this.genre = "";
		this.comment = "";
		this.synced = false;
		this.uuid = "";
		this.fingerprint = "";
	}

	public String getFingerprint() {
		return fingerprint;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public void setPlaybackPosition(Position playbackPosition) {
		this.playbackPosition = playbackPosition;
	}

	public void setVoiceTag(DateTagMode voiceTag) {
		this.voiceTag = voiceTag;
	}
	public void setRating(Double rating) {
		this.rating = rating;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}
	public void setSynced(boolean synced) {
		this.synced = synced;
	}

	public Double getRating() {
		return rating;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setExplicit(boolean explicit) {
		this.explicit = explicit;
	}

	public void setModifiedTime(long modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public Double getScore() {
		return score;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	
	public void setLastPlayedTime(long lastPlayedTime) {
		this.lastPlayedTime = lastPlayedTime;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getUuid() {
		return uuid;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	public boolean isSynced() {
		return synced;
	}

	/**
	 * A null album is ignored and the old value kept, so getAlbum never returns null. The other
	 * setters store null as given.
	 */
	public void setAlbum(String album) {
		if ( album != null ) {
			this.album = album;
		}
	}
	public boolean isExplicit() {
		return explicit;
	}
	public String getPath() {
		return path;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public DateTagMode getVoiceTag() {
		return voiceTag;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public int getIndex() {
		return index;
	}
	public int getSequence() {
		return sequence;
	}
	public String getTitle() {
		return title;
	}
	public String getArtist() {
		return artist;
	}
	public String getAlbum() {
		return album;
	}
	public Position getPlaybackPosition() {
		return playbackPosition;
	}
	public String getGenre() {
		return genre;
	}
	public String getComment() {
		return comment;
	}
	public long getCreatedTime() {
		return createdTime;
	}
	public long getModifiedTime() {
		return modifiedTime;
	}

	public long getLastPlayedTime() {
		return lastPlayedTime;
	}
}
