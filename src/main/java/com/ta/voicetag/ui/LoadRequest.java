package com.ta.voicetag.ui;

import android.widget.ImageView;

/**
 * path holds the item's file path and caption its media type. label is never assigned, so it stays null.
 */
class LoadRequest {
    
	public ImageView view; 
    public String path;
    public String id;
    public String caption;
    public String label;
    final ThumbnailLoader loader;   
    
    public LoadRequest(ThumbnailLoader loader, String path, String id, String label, ImageView view)
    {
        this.loader = loader;
    	this.path = path;
        this.id = id;
        this.view = view;
        caption = label;
    }
    
    
	
}
