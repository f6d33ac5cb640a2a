/*
 * Stateless static helpers: typed reads and writes of one private preferences file, date
 * formatting, path splitting, external-storage locations with a key file, screen-size tiers,
 * keyboard and network checks, and builders for the intro, progress and over-limit dialogs. Every
 * preference method opens AppConstants.PREFS_NAME with mode 0, and every put writes with commit,
 * so a later get sees the new value. The three anyXDiffers methods compare one field across a
 * selection of MediaItem objects. readSdCardKey and getOrCreateSdCardKey work on the same key
 * file, and only readSdCardKey reads it back.
 */
package com.ta.voicetag.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ta.model.MediaItem;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.R;

import org.apache.commons.io.FileUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class VoiceTagUtils
{
   /**
    * Formats the timestamp as yyyyMMdd in the default zone and parses those digits, giving
    * year*10000 + month*100 + day. Later local days therefore give larger numbers, and two times
    * on the same day give the same number. If formatting or parsing throws, the method returns 0.
    */
   public static long toDayNumber(long ts)
   {
      long dayNo = 0;
      try
      {
         SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
         String dateInString = formatter.format(new Date(ts));
         dayNo = Long.parseLong(dateInString);
      } catch (Exception e)
      {
         e.printStackTrace();
      }
      return dayNo;
   }

   /**
    * Returns 0 when the key has never been stored.
    */
   public static long getLongPref( Context context, String name)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);
      return settings.getLong(name, 0);
   }
   
   /**
    * Joins the external storage path and AppConstants.THUMB_DIR_PATH with a '/' between them. The
    * folder is not created here; deleteThumb looks up files inside it.
    */
   public static File getThumbDir()
   {
      return new File(Environment.getExternalStorageDirectory() + "/"
              + AppConstants.THUMB_DIR_PATH);
   }

   /**
    * The hidden .VoiceTag folder on external storage, which holds the thumbnail cache; not the
    * camera's photo folder of getVoiceTagDir. It is not created here.
    */
   public static File getAppFolder()
   {
      return new File(Environment.getExternalStorageDirectory(), ".VoiceTag");
   }

   /**
    * Scans installed applications in the order PackageManager lists them and returns the first
    * package name that contains both fragments, at any position and in either order. For example,
    * 'foo' and 'bar' match 'com.bar.foo'. Returns null when nothing matches.
    */
   public static String findInstalledPackage(String packageName1, String packageName2, Context context)
   {
      String packageName = null;
      final PackageManager pm = context.getPackageManager();
      List<ApplicationInfo> packages = pm
              .getInstalledApplications(0);

      for (ApplicationInfo packageInfo : packages)
      {
         if (packageInfo.packageName.contains(packageName2)
                 && packageInfo.packageName.contains(packageName1))
         {
            packageName = packageInfo.packageName;
            break;
         }
      }

      return packageName;
   }

   /**
    * Puts the day first, as dd/MM/yyyy, using the default zone and locale.
    */
   public static String formatDateSlash(Date date)
   {
      return new SimpleDateFormat("dd/MM/yyyy").format(date);
   }

   /**
    * Each thumbnail is a file inside getThumbDir named by the decimal id, so id 42 maps to
    * thumbdir/42. A missing file is skipped, and a failed delete is ignored.
    */
   public static void deleteThumb(int orgAudioId)
   {
      File delFile = new File(getThumbDir(), String
              .valueOf(orgAudioId));

      if (delFile.exists()) try
      {
         FileUtils.forceDelete(delFile);
      } catch (IOException ix)
      {
      }
   }

   /**
    * Shows a full-screen translucent intro without a title bar. Any activity that is not a
    * GalleryActivity gets the camera message.
    */
   public static void showFirstTimeDialog(Activity activity)
   {
      Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
      dialog.setContentView(R.layout.first_time_dialog);
      TextView firstTimeDialogMessageText = (TextView) dialog
              .findViewById(R.id.first_time_dialog_message);
      Button firstTimeOkButton = (Button) dialog
              .findViewById(R.id.first_time_dialog_ok_button);
      if (activity instanceof GalleryActivity)
      {
         firstTimeDialogMessageText.setText(activity.getResources()
                 .getString(R.string.first_time_gallery_message));
      } else
      {
         firstTimeDialogMessageText.setText(activity.getResources()
                 .getString(R.string.first_time_camera_message));
      }
      firstTimeOkButton.setOnClickListener(new IntroDismissClick(activity, dialog));
      dialog.show();
   }

   /*
    * this is utility method to set update progress dialog visibility and
    * message
    */
   public static void updateProgressDialog(final Context context,
           final Dialog customProgressDialog, String message,
           String instructions, boolean barVisibility,
           boolean showHideDialog, boolean isDismissable)
   {
      // A null dialog makes the whole call do nothing. When showHideDialog is false, the dialog is
      // only dismissed and the other arguments are ignored.
      if (customProgressDialog != null)
      {
         if (showHideDialog)
         {
            // Setting the content view on each call replaces the earlier views, so the lookups
            // below reach the fresh layout.
            customProgressDialog.setContentView(R.layout.progress_dialog_filled);
            TextView dialogMessage = (TextView) customProgressDialog
                    .findViewById(R.id.textView_please_wait);
            dialogMessage.setText(message);
            ProgressBar progressBar = (ProgressBar) customProgressDialog.findViewById(R.id.progressBar1);
            progressBar
                    .setVisibility(barVisibility ? View.VISIBLE : View.GONE);

            // A dismissable dialog closes on any touch of its parent layout through
            // IntroTouchDismiss, which also marks the intro as seen for gallery or camera
            // contexts, and its instructions text stays visible; a non-dismissable dialog hides
            // the instructions instead.
            if (isDismissable)
            {
               customProgressDialog.setCancelable(true);
               dialogMessage.setGravity(Gravity.LEFT);
               LinearLayout progressDialogParentLayout = (LinearLayout) customProgressDialog.findViewById(R.id.progress_dialog_parent_lyt);
               progressDialogParentLayout
                       .setOnTouchListener(new IntroTouchDismiss(customProgressDialog, context));
            } else
            {
               TextView dialogInstructions = (TextView) customProgressDialog.findViewById(R.id.textView_please_wait_instr);
               dialogInstructions.setVisibility(View.GONE);
            }

            customProgressDialog.setCancelable(isDismissable);
            customProgressDialog.show();
         } else
         {
            customProgressDialog.dismiss();
         }
      }
   }

   /**
    * Hides the soft keyboard for the window that holds txtField, found through the field's window
    * token.
    */
   public static void hideKeyboard(Context context, EditText txtField)
   {
      InputMethodManager imm = (InputMethodManager) context
              .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(txtField.getWindowToken(), 0);
   }

   /**
    * Each put helper opens the same preferences file and calls commit, which writes synchronously;
    * the boolean that commit returns is not checked.
    */
   public static void putFloatPref(Context context, String key, float value)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);
      SharedPreferences.Editor editor = settings.edit();
      editor.putFloat(key, value);
      editor.commit();
   }

   public static void putIntPref(Context context, String key, int value)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);
      SharedPreferences.Editor editor = settings.edit();
      editor.putInt(key, value);
      editor.commit();
   }

   public static void putLongPref(Context context, String key, long value)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);
      SharedPreferences.Editor editor = settings.edit();
      editor.putLong(key, value);
      editor.commit();
   }

   // Save String data. key will be used to retrieve save data
   public static void putStringPref(Context context, String key, String value)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);

      SharedPreferences.Editor editor = settings.edit();
      editor.putString(key, value);
      editor.commit();
   }

   // Save boolean data. key will be used to retrieve save data
   public static void putBooleanPref(Context context, String key,
           boolean value)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);

      SharedPreferences.Editor editor = settings.edit();
      editor.putBoolean(key, value);
      editor.commit();
   }

   /*
    * set the edit text enabled or disabled.
    */

   public static void setEditEnabled(boolean enabled, EditText editText)
   {
      editText.setEnabled(enabled);
   }

   /**
    * Reports the network as available when Wi-Fi is connected or connecting. Only when Wi-Fi is
    * neither does it consult the mobile network.
    */
   public static boolean isNetworkAvailable(Context context)
   {
      boolean isAvailable = false;

      ConnectivityManager connectivityManager = (ConnectivityManager) context
              .getSystemService(Context.CONNECTIVITY_SERVICE);

      // The ternary below groups as (mobile info null || (not connected && not connecting)) ?
      // false : true. With Wi-Fi down, the result is therefore true only when mobile info exists
      // and is connected or connecting.
      if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
              .getState() != NetworkInfo.State.CONNECTED
              && connectivityManager.getNetworkInfo(
              ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTING)
      {
         // A Wi-Fi-only device has no mobile network info.
         isAvailable = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null
                 || connectivityManager.getNetworkInfo(
                 ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED
                 && connectivityManager.getNetworkInfo(
                 ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTING ? false
                 : true;
      } else
      {
         isAvailable = true;
      }

      return isAvailable;
   }

   /**
    * Accepts an optional leading minus, then digits, then an optional fraction with at least one
    * digit. '-12' and '3.5' pass, while '+3', '.5', '1.' and an empty string fail; a null str
    * throws.
    */
   public static boolean isNumeric(String str)
   {
      return str.matches("-?\\d+(\\.\\d+)?"); // match a number with optional
      // '-' and decimal.
   }

   /**
    * Deletes any file already at imageFilePath, then writes thumb there as a PNG. Returns true
    * only if every step finished without an exception; any exception is swallowed and gives false.
    */
   public static boolean saveBitmap(String imageFilePath, Bitmap thumb)
   {
      boolean saved = false;
      try
      {
         File file = new File(imageFilePath);
         if (file.exists())
         {
            FileUtils.forceDelete(file);
         }
         FileOutputStream fos = new FileOutputStream(imageFilePath);
         BufferedOutputStream bos = new BufferedOutputStream(fos);
         thumb.compress(Bitmap.CompressFormat.PNG, 100, bos);
         bos.flush();
         bos.close();
         fos.flush();
         fos.close();
         saved = true;
      } catch (Exception ex)
      {
      }
      return saved;
   }

   /**
    * Returns false only when the first item has a non-empty keyword and every selected item's
    * keyword equals it, ignoring case. A missing keyword on any item, or any mismatch, gives true:
    * 'Beach', 'beach', 'BEACH' gives false, but 'Beach' followed by an item with no tag gives
    * true. The array needs at least one element, because index 0 is read unchecked, and every
    * element must be a MediaItem.
    */
   public static boolean anyTagNameDiffers(Object[] selectedMediaItems)
   {
      boolean differs = true;
      MediaItem item = (MediaItem) selectedMediaItems[0];

      if (item.getKeywordTag() != null
              && item.getKeywordTag().getKeywordText() != null
              && !item.getKeywordTag().getKeywordText().equals(""))
      {
         // The loop starts at index 0, so the first item is compared with itself; a single item
         // with a keyword therefore gives false.
         for (int i = 0; i < selectedMediaItems.length; i++)
         {
            MediaItem currentItem = (MediaItem) selectedMediaItems[i];

            if (currentItem.getKeywordTag() == null
                    || currentItem.getKeywordTag().getKeywordText() == null)
            {
               differs = true;
               break;
            }
            if (!currentItem.getKeywordTag().getKeywordText()
                    .equalsIgnoreCase(item.getKeywordTag().getKeywordText()))
            {
               differs = true;
               break;
            } else
            {
               differs = false;
            }

         }
      }
      return differs;
   }

   /**
    * Returns 0 when the key has never been stored.
    */
   public static float getFloatPref( Context context,
           String name)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);
      return settings.getFloat(name, 0.00f);

   }

   /**
    * Joins the external storage path and AppConstants.APP_DIR_PATH without adding a separator,
    * unlike getThumbDir, and does not create the folder.
    */
   public static String getVoiceTagDir()
   {
      String strSDCardPath = Environment.getExternalStorageDirectory()
              .toString();
      File voiceTagDir = new File(strSDCardPath + AppConstants.APP_DIR_PATH);
      return voiceTagDir.getAbsolutePath();
   }

   /**
    * Gets the date in the format MM/dd/yyyy from the milliseconds since unix epoch
    */
   public static String formatDateUs(long dateInMilliSeconds)
   {
      String formattedDate = "";
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
      sdf.setTimeZone(TimeZone.getTimeZone("CST"));
      try
      {
         Date date = new Date(dateInMilliSeconds);
         // The device default zone is the one in effect when formatting, so the result is the
         // local calendar day that anyDateDiffers compares.
         sdf.setTimeZone(TimeZone.getDefault());
         formattedDate = sdf.format(date);

      } catch (Exception ex)
      {
         formattedDate = new SimpleDateFormat("MM/dd/yyyy")
                 .format(new Date(dateInMilliSeconds));
      }

      return formattedDate;
   }

   /**
    * '/a/b/c.jpg' gives '/a/b'. For a path without '/', lastIndexOf returns -1 and substring
    * throws.
    */
   public static String parentPath(String path)
   {
      return path.substring(0, path.lastIndexOf("/"));
   }

   /**
    * Shows a plain alert with the over-limit message and an OK button whose DismissListener only
    * closes it; the activity stays open.
    */
   public static void showOverLimitDialog(Activity curActivity)
   {
      AlertDialog.Builder alertDailog = new AlertDialog.Builder(curActivity);
      alertDailog.setMessage(curActivity.getString(R.string.overlimit_message));
      alertDailog.setPositiveButton(curActivity.getResources().getString(R.string.label_ok), new DismissListener());
      alertDailog.show();

   }

   /**
    * Toggles the soft keyboard with the SHOW_FORCED flag, so a hidden keyboard is shown even
    * without a focused text field.
    */
   public static void toggleKeyboard(Context context)
   {
      InputMethodManager imm = (InputMethodManager) context
              .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
   }

   /**
    * Same rule as anyTagNameDiffers, applied to the local calendar day of dateTagTime. A time
    * of 0 counts as no date, so any zero gives true. Two times on the same day count as equal.
    */
   public static boolean anyDateDiffers(Object[] selectedMediaItems)
   {
      boolean differs = true;
      MediaItem item = (MediaItem) selectedMediaItems[0];
      // formatDateUs gives MM/dd/yyyy in the local zone, so 09:00 and 23:00 on the same local day
      // produce the same string and count as equal.
      String firstItemDate = item.getDateTagTime() != 0 ? formatDateUs(item
              .getDateTagTime()) : "";

      if (firstItemDate != null && !firstItemDate.equals(""))
      {
         for (int i = 0; i < selectedMediaItems.length; i++)
         {
            MediaItem currentItem = (MediaItem) selectedMediaItems[i];

            long currentItemDateMillis = currentItem.getDateTagTime();
            if (currentItemDateMillis == 0)
            {
               differs = true;
               break;
            }
            String currentItemDate = formatDateUs(currentItem
                    .getDateTagTime());

            if (!currentItemDate.equalsIgnoreCase(firstItemDate))
            {
               differs = true;
               break;
            } else
            {
               differs = false;
            }

         }
      }
      return differs;
   }

   /**
    * Returns a random UUID as its 36-character hyphenated text.
    */
   public static String newUuid()
   {
      return String.valueOf(UUID.randomUUID());
   }

   /**
    * The pattern 'MMM MMMM  ' gives the short and the full month name followed by two spaces, for
    * example 'Mar March  ' in an English locale, using the default locale and zone. The same text
    * is logged before it is returned.
    */
   public static String formatMonthName(long dateInMilliSeconds)
   {
      SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM MMMM  ");
      Date date = new Date(dateInMilliSeconds);
      Log.i("VoiceTagUtility", dateFormatter.format(date));
      return dateFormatter.format(date);
   }

   /**
    * Creates the key directory if needed. Only when the key file is absent does it write a fresh
    * UUID and return that UUID. If the file already exists, or opening or writing fails, it
    * returns null without reading the file; readSdCardKey reads the key and calls this only for a
    * missing file.
    */
   public static String getOrCreateSdCardKey(Context context)
   {
      String uuid = newUuid();
      File file = Environment.getExternalStorageDirectory();
      File sdCardDir = new File(file.getAbsoluteFile() + "/"
              + AppConstants.SD_CARD_KEY_DIR);
      sdCardDir.mkdirs();
      File keyFile = new File(sdCardDir, AppConstants.UNIQUE_KEY_FILE_NAME);
      if (!keyFile.exists())
      {
         try
         {
            FileOutputStream f = new FileOutputStream(keyFile);
            OutputStreamWriter writer = new OutputStreamWriter(f);
            try
            {
               writer.write(uuid);
               writer.flush();
               writer.close();
               return uuid;
            } catch (IOException e)
            {
               e.printStackTrace();
            }
         } catch (FileNotFoundException fe)
         {
            fe.printStackTrace();
         }
      }
      return null;
   }

   /**
    * Cuts the path at its last '/' and returns the last segment of what remains. '/a/b/c.jpg'
    * gives 'b', and '/c.jpg' gives an empty string; a path without '/' throws.
    */
   public static String parentFolderName(String path)
   {
      String parent = path.substring(0, path.lastIndexOf("/"));
      return parent.substring(parent.lastIndexOf("/") + 1, parent.length());
   }

   /**
    * Returns false when the key has never been stored; getBooleanPrefDefaultTrue is the same read
    * with true as the default.
    */
   public static boolean getBooleanPref(Context context,
           String prefName)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);
      return settings.getBoolean(prefName, false);
   }

   /**
    * Same rule as anyTagNameDiffers, applied to the geotag location text. Here an empty string
    * also counts as missing on every item, not only the first, so 'Rome' followed by '' gives
    * true.
    */
   public static boolean anyGeoTagLocationDiffers(Object[] selectedMediaItems)
   {
      boolean differs = true;
      MediaItem item = (MediaItem) selectedMediaItems[0];

      if (item.getGeoTagLocation() != null
              && !item.getGeoTagLocation().equals(""))
      {
         for (int i = 0; i < selectedMediaItems.length; i++)
         {
            MediaItem currentItem = (MediaItem) selectedMediaItems[i];

            if (currentItem.getGeoTagLocation() == null
                    || currentItem.getGeoTagLocation().equals(""))
            {
               differs = true;
               break;
            }
            if (!currentItem.getGeoTagLocation().equalsIgnoreCase(
                    item.getGeoTagLocation()))
            {
               differs = true;
               break;
            } else
            {
               differs = false;
            }

         }
      }
      return differs;
   }

   /**
    * The leading space belongs to the pattern, so the result is one space followed by the
    * four-digit year.
    */
   public static String formatYear(long dateInMilliSeconds)
   {
      SimpleDateFormat dateFormatter = new SimpleDateFormat(" yyyy");
      return dateFormatter.format(new Date(dateInMilliSeconds));
   }

   /**
    * Returns the key file's whole contents when the file exists, read in chunks of up to 1024
    * characters. Otherwise it asks getOrCreateSdCardKey to write a new key and appends what that
    * call returns. An IOException is printed, and whatever was read so far, possibly nothing, is
    * returned.
    */
   public static String readSdCardKey(Context context)
   {
      StringBuilder stringBuilder = null;
      try
      {
         stringBuilder = new StringBuilder();
         File file = Environment.getExternalStorageDirectory();
         File sdCardDir = new File(file.getAbsoluteFile() + "/"
                 + AppConstants.SD_CARD_KEY_DIR);
         File keyFile = new File(sdCardDir, AppConstants.UNIQUE_KEY_FILE_NAME);

         if (keyFile.exists())
         {
            BufferedReader reader = new BufferedReader(new FileReader(keyFile));
            char[] buf = new char[1024];
            int len = 0;

            while ((len = reader.read(buf)) != -1)
            {
               stringBuilder.append(String.valueOf(buf, 0, len));
               buf = new char[1024];
            }
            reader.close();
         } else
         {
            stringBuilder.append(getOrCreateSdCardKey(context));
         }
      } catch (IOException e)
      {
         e.printStackTrace();
      }
      return stringBuilder.toString();
   }

   /**
    * '/a/b/c.jpg' gives 'c.jpg'. With no '/', lastIndexOf returns -1, so the whole path comes back
    * unchanged.
    */
   public static String fileName(String path)
   {
      return path.substring(path.lastIndexOf("/") + 1, path.length());

   }

   /**
    * Only the read-write MEDIA_MOUNTED state counts; read-only or removed storage gives false.
    */
   public static boolean isSdCardMounted()
   {
      return Environment.getExternalStorageState()
              .equals(Environment.MEDIA_MOUNTED) ? true : false;

   }

   /**
    * Returns true when the key has never been stored.
    */
   public static boolean getBooleanPrefDefaultTrue(Context context, String name)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);
      return settings.getBoolean(name, true);
   }

   /**
    * Measures the display height in pixels at ROTATION_0 and the width at any other rotation, then
    * maps that length to a dialog size constant.
    */
   public static int getDisplayTier(Context context)
   {
      WindowManager windowManager = (WindowManager) context
              .getSystemService(Context.WINDOW_SERVICE);
      Display display = windowManager.getDefaultDisplay();
      final int screenSize;

      if (display.getRotation() == Surface.ROTATION_0)
      {
         screenSize = display.getHeight();
      } else
      {
         screenSize = display.getWidth();
      }

      // 840 or more gives LARGE, 480 to 839 gives MEDIUM, 301 to 479 gives SMALL, and 300 or less
      // falls back to MEDIUM. For example, 480 lands in MEDIUM because that branch is tested
      // before the SMALL range, and 320 gives SMALL.
      if (screenSize >= 840)
      {
         return AppConstants.DIALOG_SIZE_LARGE;
      } else if (screenSize >= 480 && screenSize <= 840)
      {
         return AppConstants.DIALOG_SIZE_MEDIUM;
      } else if (screenSize > 300 && screenSize <= 480)
      {
         return AppConstants.DIALOG_SIZE_SMALL;
      } else
      { // everything else
         return AppConstants.DIALOG_SIZE_MEDIUM;
      }
   }

   /**
    * Returns 0 when the key has never been stored.
    */
   public static int getIntPref(Context context, String prefName)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);
      return settings.getInt(prefName, 0);
   }
   
   public static final Uri buildContentUri( String authority )
   {
      return Uri.parse( "content://" + authority );
   }
   
   /**
    * Two-digit month and two-digit year separated by '/', in the default zone.
    */
   public static String formatMonthYear(long timeStamp)
   {
      SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/yy");
      return dateFormatter.format(new Date(timeStamp));
   }
   
   /**
    * Uses the current display height in pixels whatever the rotation. 840 or more gives LARGE, 481
    * to 839 gives MEDIUM, 301 to 480 gives SMALL, and anything smaller gives MEDIUM. A height of
    * 480 therefore gives SMALL here but MEDIUM in getDisplayTier.
    */
   public static int getThumbSize(Context context)
   {
      WindowManager windowManager = (WindowManager) context
              .getSystemService(Context.WINDOW_SERVICE);
      Display display = windowManager.getDefaultDisplay();
      final int screenHeight = display.getHeight();
      if (screenHeight >= 840)
      {
         return AppConstants.THUMB_SIZE_LARGE;
      } else if (screenHeight > 480 && screenHeight <= 840)
      {
         return AppConstants.THUMB_SIZE_MEDIUM;
      } else if (screenHeight > 300 && screenHeight <= 480)
      {
         return AppConstants.THUMB_SIZE_SMALL;
      } else
      { // everything else
         return AppConstants.THUMB_SIZE_MEDIUM;
      }
   }
   
   /**
    * Returns an empty string when the key has never been stored.
    */
   public static String getStringPref(Context context, String key)
   {
      SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, 0);

      return settings.getString(key, "");
   }
   
   /**
    * Month first with a two-digit year, in the default zone.
    */
   public static String formatShortDate(long dateInMilliSeconds)
   {
      SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yy");
      return dateFormatter.format(new Date(dateInMilliSeconds));
   }
   
   /**
    * Uses a 12-hour clock through hh, followed by the am/pm marker from aaa, in the default zone.
    */
   public static String formatDateTime(long dateInMilliSeconds)
   {
      SimpleDateFormat dateFormatter = new SimpleDateFormat(
              "yyyy/MM/dd hh:mm aaa");
      return dateFormatter.format(new Date(dateInMilliSeconds));
   }
}
