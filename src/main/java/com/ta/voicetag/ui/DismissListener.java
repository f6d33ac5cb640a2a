/*
 * Dialog button listener that only closes the dialog it belongs to.
 */
package com.ta.voicetag.ui;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{

   public void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }

}
