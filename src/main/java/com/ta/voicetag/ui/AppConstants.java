package com.ta.voicetag.ui;

/**
 * Application wide constants
 * 
 */
public class AppConstants {
	public static final String appKey = "YOUR_APP_KEY";
	
	public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.ta.voicetag.main";
	
	public static final String helpUrl = "http://www.help-site.example/help";
	
	/**
	 * Quality levels on a 0-100 scale.
	 */
	public static int previewQualityHigh = 100;

	public static int previewQualityMedium = 80;

	public static int previewQualityLow = 60;

	public static int thumbQualityHigh = 100;

	public static int thumbQualityMedium = 80;

	public static int thumbQualityLow = 60;
	
	/**
	 * Milliseconds: 20000 is 20 seconds.
	 */
	public static int timeoutMs = 20000;
	
	//Data folders
	public static String mainFolder = "main";
	public static String thumbFolder = "thumb";
	public static String thumbShareGalleryFolder = "thumbSnapShareGallery";
	
	

}
