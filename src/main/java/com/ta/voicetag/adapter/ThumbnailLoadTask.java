/*
 * Decodes an image file into a 150x150 thumbnail on a background thread, stores it in the owning
 * AlbumGridAdapter's cache under the constructor's path, and sets it on the target ImageView back
 * on the UI thread. If the file cannot be opened or decoded the result is null, and the view is
 * left untouched.
 */
package com.ta.voicetag.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * An Asynctask for thumbnail loading from file referenced by path
 */
class ThumbnailLoadTask extends AsyncTask {
    private final ImageView target;
    private String path;
    private int position;
    final AlbumGridAdapter owner;

    public ThumbnailLoadTask(final AlbumGridAdapter adapter, final ImageView target, final String path, final int position) {
        super();
        this.owner = adapter;
        this.target = target;
        this.path = path;
        this.position = position;
    }

    protected Bitmap decodeBitmap(String... params) {
        // Only the second argument is read as the file path, so execute must receive a real
        // String[] of at least two elements; doInBackground casts the argument array itself.
        final File file = new File(params[1]);
        BitmapFactory.Options bitmapOptions = null;
        Bitmap bitmap = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (null != fis) {
            try {
                bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inPurgeable = true;
                bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                // Decoding at a quarter of each side cuts memory by 16. A 4000x3000 photo becomes
                // 1000x750 at 2 bytes per pixel before it is stretched to 150x150, ignoring aspect
                // ratio.
                bitmapOptions.inSampleSize = 4;
                Bitmap decoded = BitmapFactory.decodeStream(fis, null, bitmapOptions);
                if (null != decoded) {

                    bitmap = Bitmap.createScaledBitmap(decoded, 150, 150, true);
                    // A source already 150x150 comes back as the same bitmap, which is kept.
                    if (bitmap != decoded)
                        decoded.recycle();
                    if (null != bitmap)
                        owner.cacheBitmap(this.path, bitmap);
                }

            } catch (Exception e) {
                Log.i("GalleryGridVAdapter", "Bitmap Decoding Failed - " + e.getMessage());
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (null != target && null != bitmap) {
            target.setImageBitmap(bitmap);
            target.invalidate();
        }
    }

    protected Bitmap doInBackground(Object... args) {
        return decodeBitmap((String[]) args);
    }

    protected void onPostExecute(Object bitmap) {
        showBitmap((Bitmap) bitmap);
    }
}
