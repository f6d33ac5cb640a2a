/*
 * Static helpers for the app's file paths, upgrade-based word limits on search and keyword text, a
 * simple message dialog, PNG saving and sizes chosen by screen height. Each word-limit check reads
 * the upgrade flag first through isAppUpgraded and skips counting when it is set. The path helpers
 * build a per-device writing directory next to a source file and name pages with four-digit
 * numbers.
 */
package com.ta.voicetag.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.ta.model.MediaItem;
import com.ta.model.KeywordTag;
import com.ta.voicetag.main.R;

import org.apache.commons.io.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class AppUtils {

    static public boolean upgradeChecked = false;

    /**
     * Example: "/sdcard/docs/notes.pdf" gives "/sdcard/docs/notes/writing/<device id>/"; a name
     * with no dot leaves an empty base name, giving "/sdcard/docs//writing/<device id>/".
     */
    static public String getWritingDir(Context context, String filePath) {
        File file = new File(filePath);
        int dot = file.getName().lastIndexOf('.');
        String baseName;
        if (dot >= 0)
            baseName = file.getName().substring(0, dot).trim();
        else
            baseName = "";
        String dir = file.getParent() + "/" + baseName + "/writing/" + getDeviceId(context) + "/";
        return dir;
    }

    /**
     * The id from TelephonyManager becomes one folder level in the writing path.
     */
    static public String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        return deviceId;
    }

    /**
     * Page 7 becomes "0007.png" inside the writing directory; numbers above 9999 simply use more
     * digits.
     */
    static public String getPagePath(Context context, String filePath, int page) {
        return String.format(getWritingDir(context, filePath) + "%04d.png", page);
    }

    /**
     * No separator is added, so the argument must start with "/": "/abc" gives
     * "Library/Caches/abc".
     */
    static public String getCachePath(String base64Path) {
        return "Library/Caches".concat(base64Path);
    }

    static public String formatPagePath(String pageBasePath, int page) {
        return String.format(pageBasePath + "%04d.png", page);
    }

    /**
     * The OK button, labelled from R.string.label_ok, gets a FinishOnClickListener built from the
     * finish flag and context; the dialog is shown at once.
     */
    static public void showMessageDialog(String title, String msg, Context context, boolean finish) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg).setPositiveButton(context.getResources().getString(R.string.label_ok),
                new FinishOnClickListener(finish, context));
        builder.show();

    }

    /**
     * Reads the "app_upgrade_status" boolean preference; every limit check below returns true
     * early when it is set.
     */
    public static boolean isAppUpgraded(Activity activity) {
        boolean isActive = VoiceTagUtils.getBooleanPref(activity, "app_upgrade_status");
        return isActive;
    }

    /**
     * Without the upgrade, the search text and the current keyword text may hold at most two
     * words together. Example: "red car" plus keyword "home" is three words and is refused. Words
     * are counted by single spaces, so "a  b" (two spaces) counts as three; text must not be null.
     */
    public static boolean isWithinWordLimit(Activity activity, MediaItem media, String text) {

        if (isAppUpgraded(activity))
            return true;

        // Counted on the trimmed text, so leading and trailing spaces add no words; an empty
        // string still splits into one element and counts as one word.
        int wordCount = text.trim().split(" ").length;
        if (wordCount > 2) // limit search text to 2 words
            return false;

        KeywordTag position = media.getKeywordTag();
        if (position != null) {
            String bookmarks = position.getKeywordText();
            int wordCount2 = 0;

            // A null or empty keyword text adds no words, leaving the text's own count to decide.
            if (bookmarks != null && !bookmarks.equals("")) {
                wordCount2 = bookmarks.trim().split(" ").length;
                if ((wordCount + wordCount2) > 2)
                    return false;
            }
        }

        return true;
    }

    /**
     * Null or empty text passes. Example: "red car" gives two words and passes; "a red car" gives
     * three and fails.
     */
    public static boolean isShortText(Activity activity, String text) {
        if (isAppUpgraded(activity) || text == null || text.equals(""))
            return true;

        int wordCount = text.trim().split(" ").length;

        if (wordCount > 2) // limit search text to 2 words
            return false;

        return true;
    }

    /**
     * Every item must be a MediaItem. The text plus any single item's keyword text must stay
     * within two words; a null items array checks only the text.
     */
    public static boolean isWithinWordLimitAll(Activity activity, Object[] items, String text) {
        if (isAppUpgraded(activity))
            return true;

        int wordCount = text.trim().split(" ").length;

        if (wordCount <= 2) {
            String bookmarks;
            if (items != null) {
                KeywordTag position;
                // Each item is checked on its own against the text, not summed: text "car" with
                // keywords "home" and "blue sky" gives 2 and then 3, so the second item fails.
                for (int index = 0; index < items.length; index++) {
                    position = ((MediaItem) items[index]).getKeywordTag();
                    if (position != null) {
                        bookmarks = position.getKeywordText();
                        if (bookmarks != null && !bookmarks.equals("")) {
                            if ((bookmarks.trim().split(" ").length + wordCount) > 2)
                                return false;
                        }

                    }
                }
            }
        } else
            return false;

        return true;
    }

    /**
     * An existing file is force-deleted first. Returns false on any exception. PNG is lossless,
     * so the quality value 100 has no effect.
     */
    public static boolean saveBitmapPng(String path, Bitmap bitmap) {
        boolean success = false;

        try {
            if (new File(path).exists())
                FileUtils.forceDelete(new File(path));
            FileOutputStream fOut = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            // The finally block closes the stream even if compress throws; success is set only
            // after that close.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }

            success = true;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return success;
    }

    /**
     * Bands by display height in pixels: 840 and up is high, 481 to 839 medium, 301 to 480 low,
     * and 300 or less medium. Example: 800 gives previewSizeMedium and 480 gives previewSizeLow.
     */
    static public int getThumbSize(Context context) {

        WindowManager mWinMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayHeight = mWinMgr.getDefaultDisplay().getHeight();
        int size = AppConstants.previewSizeMedium;
        if (displayHeight >= 840) {

            size = AppConstants.previewSizeHigh;
        } else if (displayHeight > 480
                && displayHeight <= 840) {
            size = AppConstants.previewSizeMedium;
        } else if (displayHeight > 300
                && displayHeight <= 480) {
            size = AppConstants.previewSizeLow;
        } else {
            size = AppConstants.previewSizeMedium;
        }

        return size;
    }

    /**
     * Same height bands as getThumbSize, mapped to the icon size constants.
     */
    static public int getIconSize(Context context) {

        WindowManager mWinMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayHeight = mWinMgr.getDefaultDisplay().getHeight();
        int size = AppConstants.iconSizeMedium;
        if (displayHeight >= 840) {

            size = AppConstants.iconSizeHigh;
        } else if (displayHeight > 480
                && displayHeight <= 840) {
            size = AppConstants.iconSizeMedium;
        } else if (displayHeight > 300
                && displayHeight <= 480) {
            size = AppConstants.iconSizeLow;
        } else {
            size = AppConstants.iconSizeMedium;
        }

        return size;
    }

}
