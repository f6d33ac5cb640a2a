/*
 * Layout-inflater factory that builds only views of the internal icon menu item class and then
 * recolors them. Every other tag returns null, so the inflater creates that view in its usual way.
 * The class and its constructor are found by reflection once and cached in static fields of
 * ViewFactoryUtils, so later inflations skip the lookup.
 */
package com.ta.voicetag.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

/** Recolors icon menu item views created via XML inflation. */
final class ThemedViewFactory implements LayoutInflater.Factory
{
   public View onCreateView(String name, Context context, AttributeSet attrs)
   {
      View view = null;
      // Any reflection failure below also returns null, which falls back to normal inflation.
      if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView"))
      {
         if (ViewFactoryUtils.widgetClass == null)
            try
            {
               ViewFactoryUtils.widgetClass = context.getClassLoader().loadClass(name);
            } catch (ClassNotFoundException cx)
            {
               return view;
            }

         if (ViewFactoryUtils.widgetClass == null) return view;

         if (ViewFactoryUtils.widgetConstructor == null)
            try
            {
               ViewFactoryUtils.widgetConstructor = ViewFactoryUtils.widgetClass.getConstructor(ViewFactoryUtils.constructorArgTypes);
            } catch (SecurityException sx)
            {
               return view;
            } catch (NoSuchMethodException nx)
            {
               return view;
            }

         if (ViewFactoryUtils.widgetConstructor == null) return view;

         try
         {
            Object[] args = { context, attrs };
            view = (View) ViewFactoryUtils.widgetConstructor.newInstance(args);
         } catch (IllegalArgumentException aex)
         {
            return view;
         } catch (InstantiationException ie)
         {
            return view;
         } catch (IllegalAccessException ae)
         {
            return view;
         } catch (InvocationTargetException te)
         {
            return view;
         }

         if (view == null) return null;
         // Posting to a Handler on this thread's looper runs ViewColorizer only after onCreateView
         // has returned the view to the inflater.
         new Handler().post(new ViewColorizer( this, view ));
      }
      return view;
   }

}
