package com.ta.voicetag.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ta.voicetag.adapter.PreviewRowHolder;

/**
 * Toggles the selected flag of the tapped preview row and recolours its thumbnail: green when
 * selected, the transparent background when not.
 */
class KeywordToggleClickListener implements AdapterView.OnItemClickListener {

	final CameraPanelController parent;
	
	KeywordToggleClickListener(CameraPanelController presenter) {
		parent = presenter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,
			View itemView,
			int position, long id) {
		PreviewRowHolder holder = (PreviewRowHolder)itemView.getTag();
		// Rows whose keyword id is not -1 cannot be toggled while speech options are enabled;
		// only a short toast is shown.
		if(this.parent.activity.items.get(position).getKeywordTag().getKeywordId() != -1
				&& this.parent.activity.speechOptions.isEnabled()) {
			Toast.makeText(this.parent.activity, 
					this.parent.activity.getResources().getString(R.string.message_keyword_tag_setting), 
					Toast.LENGTH_SHORT).show();
		} else {
			if(this.parent.activity.items.get(position).isSelected()) {
				this.parent.activity.items.get(position).setSelected(false);
				holder.thumbnailView.setBackgroundColor(this.parent.activity.getResources().getColor(R.color.app_trans_bg_color));
			} else {
				this.parent.activity.items.get(position).setSelected(true);
				holder.thumbnailView.setBackgroundColor(this.parent.activity.getResources().getColor(R.color.green));
			}
		}
	}
	
}
