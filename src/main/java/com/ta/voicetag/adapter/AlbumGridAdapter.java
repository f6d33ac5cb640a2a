/*
 * Backs a grid of album groups: each row shows a group's name and hands its first child MediaItem
 * to the shared ThumbnailLoader together with the row's ImageView. A LruCache sized in bytes and
 * keyed by file path is filled by cacheBitmap and trimmed by selectItem, which also records the
 * selected position. Items must be SortableItems with at least one child, and the context must be
 * an Activity.
 */
package com.ta.voicetag.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ta.model.MediaItem;
import com.ta.model.SortableItem;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.ThumbnailLoader;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.util.List;

/**
 * An adapter class for showing the Groups.
 */
public class AlbumGridAdapter extends BaseAdapter {

    private Context context;

    private List items;
    private LayoutInflater inflater;
    private boolean selected;
    private View currentView;
    public AlbumRowHolder holder;
    int selectedPosition;


    private ThumbnailLoader imageLoader;
    private File cacheDir;
    private final int cacheSize;

    final String dataColumn = MediaStore.Images.Media.DATA;
    final String idColumn = "image_id";

    private android.support.v4.util.LruCache bitmapCache;
    final Uri thumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;

    public AlbumGridAdapter(Context ctx, List items, File cacheDir
            , ThumbnailLoader imageLoader
    ) {
        super();

        this.selected = false;
        this.context = ctx;
        this.items = items;
        this.selectedPosition = -1;
        this.cacheDir = cacheDir;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        //Cache configuration
        ActivityManager am = ((ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE));

        // The memory class is in megabytes, so this takes one sixteenth of the app's heap. With a
        // 64 MB class, 1024 * 1024 * 64 / 16 = 4,194,304 bytes, room for about 93 of the 150x150
        // RGB_565 thumbnails made by ThumbnailLoadTask at 45,000 bytes each.
        cacheSize = 1024 * 1024 * am.getMemoryClass() / 16;
        bitmapCache = new android.support.v4.util.LruCache(cacheSize) {
            @Override
            protected int sizeOf(Object key, Object bitmap) {
                // Counts each bitmap's pixel memory (row bytes times height), so eviction follows
                // bytes rather than the number of entries.
                return ((Bitmap) bitmap).getRowBytes() * ((Bitmap) bitmap).getHeight();
            }
        };
        this.imageLoader = imageLoader;
    }

    public Bitmap getCachedBitmap(String key) {
        return (Bitmap) bitmapCache.get(key);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public void selectItem(int position) {
        // Throws if the group at this position has no children. The first child is the one whose
        // thumbnail is shown, so its cached bitmap is the one removed.
        MediaItem firstItem = (MediaItem)((SortableItem) this.items.get(position)).getChildren().get(0);
        removeCachedBitmap(firstItem.getFilePath());
        this.selectedPosition = position;
    }

    /**
     * The first bitmap stored under a key wins: a later call with the same key leaves the cached
     * bitmap in place and does not store the new one.
     */
    public void cacheBitmap(String key, Bitmap bitmap) {
        if (null != this.getCachedBitmap(key)) {
            //Cache already contains the key
        } else {
            bitmapCache.put(key, bitmap);
        }
    }

    /**
     * Removes the bitmap for the key from the cache and returns it
     */
    public Bitmap removeCachedBitmap(String key) {
        return (Bitmap) bitmapCache.remove(key);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses the recycled row when the list supplies one. Only a fresh inflation builds a new
        // holder and stores it as the view's tag, which the else branch reads back.
        currentView = convertView;
        if (null == currentView) {

            holder = new AlbumRowHolder(this);
            currentView = inflater.inflate(R.layout.album_row_new_exp, null, false);
            holder.thumbnail = (ImageView) currentView.findViewById(R.id.album_image_view);

            holder.nameLabel = (TextView) currentView.findViewById(R.id.album_row_straight_name_txt);
            holder.countLabel = (TextView) currentView.findViewById(R.id.album_row_straight_count_txt);

            currentView.setTag(holder);
        } else {
            holder = (AlbumRowHolder) currentView.getTag();
        }

        holder.nameLabel.setText(VoiceTagUtils.fileName(((SortableItem) items.get(position)).getName()));

        currentView.setSelected(selected);
        holder.thumbnail.setTag(((SortableItem) items.get(position)).getChildren().get(0));

        // The context is cast to Activity here, so an adapter built with any other Context fails
        // at the first bind.
        imageLoader.display((MediaItem) ((SortableItem) items.get(position)).getChildren().get(0)
                , (Activity) context, holder.thumbnail);

        return currentView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }
}
