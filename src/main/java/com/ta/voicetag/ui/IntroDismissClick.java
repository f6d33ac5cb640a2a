/*
 * Click handler for the intro dialog's button that stores an intro-seen flag for the gallery or
 * camera screen and then closes the dialog.
 */
package com.ta.voicetag.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.main.GalleryActivity;

final class IntroDismissClick implements View.OnClickListener
{
   final Activity activity;
   final Dialog dialog;

   IntroDismissClick(Activity activity, Dialog dialog)
   {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View v)
   {
      // Any other activity type writes no preference, so the dialog just closes.
      if (activity instanceof GalleryActivity)
      {
         VoiceTagUtils.putBooleanPref(activity, AppConstants.PREF_INTRO_GALLERY, true);
      } else if (activity instanceof CameraActivity)
      {
         VoiceTagUtils.putBooleanPref(activity, AppConstants.PREF_INTRO_CAMERA, true);

      }
      dialog.dismiss();
   }
}
