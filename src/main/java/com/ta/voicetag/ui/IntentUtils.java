package com.ta.voicetag.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.R;

/**
 * Common intent utilities
 * 
 */

public class IntentUtils {

	
	/**
	 * Enable voice recognition - by requesting for speech to text
	 * capture
	 * 
	 * @param activity
	 *            Activity instance
	 */
	public static void startVoiceRecognition(Activity activity) {

		// Up to 10 results come back to the activity's onActivityResult with REQUEST_CODE_SPEECH (11). A
		// toast is shown if no recogniser handles the intent.
		Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		voiceIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,
				10);

		try {

			activity.startActivityForResult(voiceIntent,
					AppConstants.REQUEST_CODE_SPEECH);

		} catch (ActivityNotFoundException e) {

			Toast.makeText(activity, activity.getResources().getString(R.string.message_voice_not_avail),
					Toast.LENGTH_SHORT).show();

		}

	}
	
	/**
	 * Return to gallery screen
	 *
	 * @param ctx
	 *            activity context
	 */
	public static void returnToGallery(Context ctx) {
		
		// CLEAR_TOP reuses a gallery already in the back stack, closing everything above it. ctx
		// must be an Activity, or the cast below throws ClassCastException.
		Intent intent = new Intent(ctx, GalleryActivity.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("exit", true);
		ctx.startActivity(intent);
		
		((Activity)ctx).finish();
	}
	
	/**
	 * Playback video full screen
	 * 
	 * @param ctx
	 *            context
	 * @param filePath
	 *            video file path
	 */
	public static void playVideo(Context ctx, String filePath){
		
		
		
		// filePath is parsed as a URI as given. ActivityNotFoundException from a missing player is
		// not caught here.
		Intent showVideo = new Intent(Intent.ACTION_VIEW);

		showVideo.setDataAndType(Uri.parse(filePath), "video/*");
		ctx.startActivity(showVideo);
		
	}
	
	/**
	 * Present speech recognition results
	 * @param items results
	 * @param activity current activity
	 */
	public static void showSpeechResults(CharSequence[] items, Activity activity){
		
		// Tapping a result hands it to SpeechResultClickListener, and the positive button starts
		// another recognition.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.dialog_speech_result_title).setIcon(R.drawable.bg_selector_voice);
		builder.setItems(items, new SpeechResultClickListener(items, activity));
		builder.setPositiveButton(activity.getResources().getString(R.string.label_speak_again), new SpeakAgainListener(activity));
		builder.show();
		
	}
	

}
