/*
 * Holds the text view and radio button of one option row, with the adapter that built it.
 */
package com.ta.voicetag.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

public class CameraSublistViewHolder {
	public TextView keyView;

	public RadioButton radioButton;
	
	final CameraSublistAdapter adapter;
	
	public CameraSublistViewHolder(CameraSublistAdapter adapter){
		
		this.adapter = adapter;
		
	}
}
