package app.image.cache.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cmstopcloud.librarys.utils.ClearDataUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ImageCacheUtils {
    public static void displayImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void displayImageWithDefault(Context context, String url, ImageView view, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(view);
    }

    /** Glide's disk cache (set by CmsCloudApplication), apart from the cache dirs the cache size also sums. */
    public static File getCacheDir(Context context) {
        return new File(context.getFilesDir(), "glide_cache");
    }

    public static long getCacheSize(Context context) {
        return ClearDataUtils.getFolderSize(getCacheDir(context));
    }

    /** Clears Glide's and Universal Image Loader's disk caches; must run off the main thread. */
    public static void clearImageCache(Context context) {
        Glide.get(context).clearDiskCache();
        ImageLoader.getInstance().clearDiskCache();
    }
}
