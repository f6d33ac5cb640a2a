/*
 * Runs on the handler's thread after KeywordLoader finishes: clears the busy flag and delivers the
 * owner's media list.
 */
package com.ta.voicetag.database.controller;

class KeywordLoadFinisher implements Runnable
{
	final KeywordLoader loader;
	
	KeywordLoadFinisher(KeywordLoader callback)
	{
		this.loader = callback;
	}
	
	public void run()
	{
		loader.owner.activity.actionController.busy = false;
		loader.owner.activity.onMediaListLoaded(loader.owner.mediaList);
	}
}
