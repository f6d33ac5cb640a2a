/*
 * Reads every word from the user dictionary content provider, trims each one and drops duplicates
 * through a set. It then posts the resulting array to the handler as a WordsDelivery, so the
 * listener is called on the handler's thread.
 */
package com.ta.voicetag.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.provider.UserDictionary;

import com.ta.voicetag.database.controller.TagDataListener;

import java.util.HashSet;
import java.util.Set;

final class UserDictionaryLoader implements Runnable {
	final TagDataListener activity;
	final Handler handler;

	UserDictionaryLoader(TagDataListener activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void run() {
		try {
			Set<String> words = new HashSet<String>();

			// The listener must also be an Activity, because its content resolver is used here;
			// any exception, such as one from this cast, is printed and nothing is delivered.
			Cursor cursor = ((Activity) activity)
					.getContentResolver()
					.query(UserDictionary.Words.CONTENT_URI,

					new String[] { "word" }, null, null, null);

			if (cursor.moveToFirst()) {
				words.clear();
				do {
					String content = cursor.getString(cursor
							.getColumnIndex("word"));
					words.add(content.trim());
				} while (cursor.moveToNext());
			}
			cursor.close();
			String[] userDict = words.toArray(new String[] {});

			handler.post(new WordsDelivery(this, userDict));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
