/*
 * Touch listener that closes a dialog on the first press or release and, like IntroDismissClick,
 * stores the intro-seen flag when the context is the gallery or camera activity.
 */
package com.ta.voicetag.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.main.GalleryActivity;

final class IntroTouchDismiss implements View.OnTouchListener
{
   final Dialog dialog;
   final Context context;
   IntroTouchDismiss( Dialog dialog, Context context )
   {
      this.dialog = dialog;
      this.context = context;
   }

   public boolean onTouch(View v, MotionEvent event)
   {
      switch (event.getAction())
      {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_UP:
         dialog.dismiss();
         if (context instanceof GalleryActivity)
         {
            VoiceTagUtils.putBooleanPref( context, AppConstants.PREF_INTRO_GALLERY, true);
         } else if (context instanceof CameraActivity)
         {
            VoiceTagUtils.putBooleanPref(context, AppConstants.PREF_INTRO_CAMERA, true);

         }
         break;
      }
      // Returning false leaves the touch unconsumed, so the view's own touch handling still runs
      // after the dialog is dismissed.
      return false;
   }
}
