package com.ta.voicetag.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.ta.voicetag.main.GalleryFullScreenActivity;

final class SpeechResultClickListener implements android.content.DialogInterface.OnClickListener
{

	final CharSequence items[];
	final Activity activity;
	SpeechResultClickListener(CharSequence items[], Activity activity)
	{
		this.items = items;
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        
        // items[which] is cast to String, so other CharSequence types throw ClassCastException. Empty
        // results are ignored, and only GalleryFullScreenActivity receives the keyword; other
        // activities just dismiss.
        if(((String) items[which]).length() > 0 && activity instanceof GalleryFullScreenActivity){
        	
        	((GalleryFullScreenActivity)activity).setKeyword(items[which]);
       
        }
    }

}
