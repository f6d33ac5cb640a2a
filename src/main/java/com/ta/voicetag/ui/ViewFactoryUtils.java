/*
 * Static helpers for images, media, network, storage and the user dictionary. Bitmap loading runs
 * in two passes: decodeSampledBitmap reads only the image bounds, asks calculateSampleSize how far
 * to scale down, then decodes at that rate. Other helpers fetch a URL's body as text, save a
 * video's first frame as a thumbnail, add words to the user dictionary, copy files and pick sizes
 * by screen height.
 */
package com.ta.voicetag.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.UserDictionary;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;

import com.ta.voicetag.database.controller.TagDataListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.channels.FileChannel;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ViewFactoryUtils {

    
    static Class widgetClass = null;
    static Constructor widgetConstructor = null;
    /**
     * Argument types of the two-argument View constructor that layout inflation calls.
     */
    static final Class[] constructorArgTypes = new Class[]{Context.class, AttributeSet.class};
    
    /**
     * Returns the BitmapFactory sampling step: the smaller side's ratio to its requested size,
     * rounded, then raised until the decoded pixel count is at most twice the requested area.
     * Example: 4000×3000 requested at 400×300 gives round(3000/300) = 10, and 12,000,000 / 100 =
     * 120,000 is under 240,000, so 10 stays.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth,
                                          int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }

            float rawTotalPixel = height * width;
            float expectedTotalPixel = reqWidth * reqHeight * 2;
            // This pixel value is the expected number of pixels that will
            // appear
            // in the decoded bitmap

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory, so this can help
            // determine the actual sample size to use before decoding the
            // bitmap.
            while ((rawTotalPixel / (inSampleSize * inSampleSize)) > expectedTotalPixel) {
                // Panorama trace: 8000×1000 requested at 400×300 starts at round(1000/300) = 3 and
                // climbs until 8,000,000 / 36 = 222,222 fits within 240,000, ending at 6. A
                // rounded start of 0 divides a float by zero, giving infinity, so the loop lifts
                // it to at least 1.
                inSampleSize++;
            }

        }
        return inSampleSize;
    }
    
    /**
     * Total capacity of external storage, not free space, in whole megabytes. Block size and count
     * are multiplied as longs; 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, which is
     * 3906 MB after the truncating divide.
     */
    public static long getSdCardSizeMb() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long sizeMb = (totalBlocks * blockSize);
        sizeMb = sizeMb / (1024 * 1024);
        System.out.println("Megs :" + sizeMb);
        return sizeMb;
    }

    /**
     * Only 90, 180 and 270 add a rotation; 0 and any other value keep an identity matrix, so the
     * result keeps the original orientation. A null bitmap gives null.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix mat = new Matrix();
        if (degree == 90) {
            mat.postRotate(90f);
        } else if (degree == 270) {
            mat.postRotate(270f);
        } else if (degree == 0) {

        } else if (degree == 180) {
            mat.postRotate(180f);
        }

        Bitmap bitmapRotated = null;
        if (bitmap != null)
            bitmapRotated = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), mat, true);
      
        return bitmapRotated;

    }

    /**
     * Height comes before width in these parameters, while calculateSampleSize takes width then
     * height; the call below passes them in its order.
     */
    public static Bitmap decodeSampledBitmap(File file, final int targetHeight,
                                             int targetWidth, boolean heightLimitGreater) {
        Bitmap bitmap = null;
        try {

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            
            bmOptions.inDither = false;
            bmOptions.inPurgeable = true; // Tell to gc that whether it needs free
                                        // memory, the Bitmap can be cleared
            bmOptions.inInputShareable = true;
            bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            // Bounds-only pass: no pixels are decoded; only outWidth and outHeight are filled in
            // for the sample size.
            bmOptions.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, bmOptions);
            in.close();

            int height = bmOptions.outHeight;
            int width = bmOptions.outWidth;
           
            // The sample size is computed against the target bounds
            int sampleSize = calculateSampleSize(bmOptions, targetWidth, targetHeight);
      
            bmOptions = new BitmapFactory.Options();
         
            bmOptions.inSampleSize = sampleSize;
            bmOptions.inPurgeable = true; // Tell to gc that whether it needs free
                                        // memory, the Bitmap can be cleared

            bmOptions.inJustDecodeBounds = false;
            // When heightLimitGreater is false, the fresh options keep BitmapFactory's default
            // ARGB_8888 config.
            if (heightLimitGreater) {

                bmOptions.inPreferredConfig = Bitmap.Config.RGB_565; // Conserves Memory
            }
            in = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
            in.close();
        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }
    
    
    

    /**
     * Below SDK 10 the thumbnail comes from ThumbnailUtils at MINI_KIND and is saved even when id
     * is -1. From SDK 10 on, the frame at time 0 µs comes from MediaMetadataRetriever and is saved
     * only when id is not -1. With id 42 the file is named "42_42" in the thumbnail folder.
     */
    public static Bitmap getVideoFrame(String path, int id) {
        Bitmap bitmap = null;
        if (Integer.parseInt(Build.VERSION.SDK) < 10) {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            String fname = new File(VoiceTagUtils.getThumbDir().getAbsolutePath(), id + "_"
                    + id).getAbsolutePath();
            VoiceTagUtils.saveBitmap(fname, bitmap);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                bitmap = retriever.getFrameAtTime(0);
                String fname;
                if (id != -1) {
                    fname = new File(VoiceTagUtils.getThumbDir().getAbsolutePath(), id + "_"
                            + id).getAbsolutePath();
                    VoiceTagUtils.saveBitmap(fname, bitmap);
                }
            } catch (IllegalArgumentException e) {

                e.printStackTrace();
                bitmap = null;
            } catch (RuntimeException e) {

                e.printStackTrace();
                bitmap = null;
            } finally {
                // release runs even after a failure, and any error from it is ignored, so the
                // frame or null still returns.
                try {
                    retriever.release();
                } catch (Exception e) {

                }
            }
            return bitmap;

        }
        return bitmap;
    }

    public static String httpGetResponse(String urlString) {
        String response = null;
        URL url = null;
        try {
            url = new URL(urlString);
            try {
                // Rebuilds the URL through URI so characters a URI does not allow are encoded. URI
                // encodes the '%' of the URL's own escapes too, so those are then restored as given.
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                        url.getPath(), url.getQuery(), url.getRef());
                url = new URL(uri.toString().replace("%25", "%"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Only the connection timeout is set, from AppConstants.timeoutMs; a malformed URL, a
            // timeout or any other IOException makes the method return null.
            HttpConnectionParams.setConnectionTimeout(httpParameters, AppConstants.timeoutMs);
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            HttpGet httpget = new HttpGet(url.toString());
            HttpResponse httpresponse = httpClient.execute(httpget);
            HttpEntity entity = httpresponse.getEntity();
            response = EntityUtils.toString(entity);
        } catch (ParseException e) {
            e.printStackTrace();
            response = null;
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        Log.w("response", response + " ");
        return response;

    }

    public static void installViewFactory(Activity activity) {
        // LayoutInflater accepts one factory per inflater, so this must run once, before any
        // layout is inflated with it, such as in setContentView.
        activity.getLayoutInflater().setFactory(new ThemedViewFactory());
    }

    public static void exitApp(Context context) {
        System.exit(0);
    }

    /**
     * Recycles the caller's bitmap right after copying it to a mutable ARGB_8888 one, so the
     * caller must not use bmp afterwards; the written bitmap is recycled in finally. Write errors
     * are printed, not reported to the caller.
     */
    public static void saveBitmapToFile(Context context, Bitmap bmp, File file) {
        Bitmap bmp2 = bmp.copy(Bitmap.Config.ARGB_8888, true);
        bmp.recycle();
        Bitmap bitmap = Bitmap.createBitmap(bmp2);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file.getPath());
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Splits on single spaces and adds each word missing from the user dictionary with frequency
     * 100, then the whole phrase the same way. Example: "red car" checks "red", "car" and "red
     * car"; a one-word input is found by the second query and not added twice.
     */
    static public void addUserDictionaryWords(Context context, String word) {

        String[] words = word.split(" ");

        Cursor cursor;
        for (int i = 0; i < words.length; i++) {
            cursor = context.getContentResolver().query(UserDictionary.Words.CONTENT_URI,
                    new String[] {UserDictionary.Words.WORD},
                    UserDictionary.Words.WORD + " = ? ", new String[] {words[i]}, null);

            if (!cursor.moveToFirst()) {
                UserDictionary.Words.addWord(context, words[i], 100, 0);
            }
            cursor.close();
        }
        try {
            cursor = context.getContentResolver().query(UserDictionary.Words.CONTENT_URI,
                    new String[] {UserDictionary.Words.WORD},
                    UserDictionary.Words.WORD + " = ? ", new String[] {word}, null);

            if (!cursor.moveToFirst()) {
                UserDictionary.Words.addWord(context, word, 100, 0);
            }
            cursor.close();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public static void runInBackground(TagDataListener selectionListener, Handler handler) {
        // Returns at once; the UserDictionaryLoader runs on a new thread with the listener and
        // handler.
        new Thread(new UserDictionaryLoader(selectionListener, handler)).start(); 
    }

    /**
     * A missing source returns without copying or throwing; otherwise the destination is created
     * or truncated and receives all src.size() bytes from position 0.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        if (srcFile.exists()) {
            FileChannel src = new FileInputStream(srcFile).getChannel();
            FileChannel dst = new FileOutputStream(destFile).getChannel();
            if (dst != null && src != null) {
                dst.transferFrom(src, 0, src.size());
            }
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
        }
    }

    /**
     * Same height bands as getThumbSize, mapped to AppConstants sizes.
     */
    static public int getLayoutSizeClass(Context context) {

        // Display height 900 gives DIALOG_SIZE_LARGE, 400 gives DIALOG_SIZE_SMALL, and 250 falls
        // through to DIALOG_SIZE_MEDIUM.
        WindowManager mWinMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayHeight = mWinMgr.getDefaultDisplay().getHeight();
        int returnVal = AppConstants.DIALOG_SIZE_MEDIUM;
        if (displayHeight >= 840) {

            returnVal = AppConstants.DIALOG_SIZE_LARGE;
        } else if (displayHeight > 480
                && displayHeight <= 840) {
            returnVal = AppConstants.DIALOG_SIZE_MEDIUM;
        } else if (displayHeight > 300
                && displayHeight <= 480) {
            returnVal = AppConstants.DIALOG_SIZE_SMALL;
        } else {
            returnVal = AppConstants.DIALOG_SIZE_MEDIUM;
        }

        return returnVal;
    }

}
