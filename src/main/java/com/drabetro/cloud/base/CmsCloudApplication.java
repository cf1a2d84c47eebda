/*
 * Sets up process-wide state when the app starts. It relaxes the VM StrictMode policy, gives Glide
 * and Universal Image Loader their own disk caches, and reads the Wi-Fi-only image flag into a
 * static field. onCreate runs before any activity, so both image loaders are ready before the
 * first image request.
 */
package com.drabetro.cloud.base;

import android.app.Application;
import android.os.StrictMode;

import app.image.cache.util.ImageCacheUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class CmsCloudApplication extends Application {
    /**
     * Read once in onCreate from the "isloadimage" preference, defaulting to false. Nothing here
     * reads it again if that preference changes later.
     */
    public static boolean isOnlyWifiLoadImage;

    @Override
    public void onCreate() {
        super.onCreate();
        // Lets the camera and crop apps receive the file:// Uris under AppConfig.IMAGE_FLODER_PATH.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The image disk caches sit outside the cache dirs, which the cache size sums separately.
        Glide.init(this, new GlideBuilder().setDiskCache(new DiskLruCacheFactory(
                ImageCacheUtils.getCacheDir(this).getPath(), DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE)));
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(new File(getFilesDir(), "uil_cache"))).build());
        isOnlyWifiLoadImage = XmlUtils.getInstance(this).getKeyBooleanValue("isloadimage", false);
    }
}
