package app.image.cache.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cmstopcloud.librarys.utils.ClearDataUtils;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ImageCacheUtils {
    /** False while the Wi-Fi-only switch is on and the active network is not Wi-Fi. */
    private static boolean mayLoad(Context context) {
        if (!CmsCloudApplication.isOnlyWifiLoadImage) {
            return true;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void displayImage(Context context, String url, ImageView view) {
        if (!mayLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    public static void displayImageWithDefault(Context context, String url, ImageView view, int defaultRes) {
        if (!mayLoad(context)) {
            view.setImageResource(defaultRes);
            return;
        }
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
