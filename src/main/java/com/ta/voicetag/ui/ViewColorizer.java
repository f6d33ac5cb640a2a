/*
 * Runnable that gives a view a black background and, if the view is a TextView, white text; for
 * other views the cast throws a ClassCastException, which is ignored.
 */
package com.ta.voicetag.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ViewColorizer implements Runnable
{
   final ThemedViewFactory factory;
   final View view;
   ViewColorizer( ThemedViewFactory factory, View view )
   {
      this.factory = factory;
      this.view = view;
   }
   
   public void run()
   {
      view.setBackgroundColor(Color.BLACK);
      try
      {
         ((TextView) view).setTextColor(Color.WHITE);
      } catch (ClassCastException cx)
      {}
   }

}
