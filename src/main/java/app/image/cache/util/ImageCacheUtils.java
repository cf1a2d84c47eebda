package app.image.cache.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cmstopcloud.librarys.utils.ClearDataUtils;

public class ImageCacheUtils {
    public static void displayImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void displayImageWithDefault(Context context, String url, ImageView view, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(view);
    }

    public static long getCacheSize(Context context) {
        return ClearDataUtils.getFolderSize(Glide.getPhotoCacheDir(context));
    }

    /** Must run off the main thread. */
    public static void clearImageCache(Context context) {
        Glide.get(context).clearDiskCache();
    }
}
