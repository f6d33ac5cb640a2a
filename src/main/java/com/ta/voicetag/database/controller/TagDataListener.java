/*
 * Each callback signals one finished operation; onUserDictionaryLoaded carries the words that were
 * read, and the others carry no data.
 */
package com.ta.voicetag.database.controller;

/**
 * Told when DBController's tag writes finish and when UserDictionaryLoader has read the user's
 * words. Implementers are Activities, which DBController also uses as the Context.
 */
public interface TagDataListener {

    void onUserDictionaryLoaded(String[] words);

    void onDateTagsSaved();

    void onKeywordTagsApplied();

    void onKeywordTagsUpdated();

    void onKeywordTagsCleared();
}
