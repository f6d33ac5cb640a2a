/*
 * Holds the search in static fields, so one copy is shared across the whole process and lasts
 * until clear() runs or the process ends.
 */
package com.ta.voicetag.database.controller;

/**
 * The gallery's current search: the last value of each search type, the values of the running
 * request, and the search type GalleryController.setSearchType mirrors here.
 */
public class SearchState {

    public static String dateTag = "";
    public static String keywordTag = "";
    public static String locationTag = "";
    public static String allTag = "";

    public static String currentTag = "";
    public static String tagName = "";
    public static String tagValue = "";
    public static String currentKeyword = "";

    public static int searchType;

    /**
     * Resets every string to empty but leaves searchType unchanged.
     */
    public static void clear() {
        dateTag = "";
        keywordTag = "";
        locationTag = "";
        allTag = "";
        currentTag = "";
        tagName = "";
        tagValue = "";
        currentKeyword = "";
    }
}
