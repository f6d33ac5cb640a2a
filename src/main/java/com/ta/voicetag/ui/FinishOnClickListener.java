/*
 * Dialog button listener that closes the dialog and, when built with finishActivity true, also
 * finishes the screen; in that case context must be an Activity or the cast fails.
 */
package com.ta.voicetag.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener
{
   final boolean finishActivity;
   final Context context;
   FinishOnClickListener( boolean finishActivity, Context context )
   {
      this.finishActivity = finishActivity;
      this.context = context;
   }
   public void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
      if ( finishActivity )
         ((Activity)context).finish();
   }
}
