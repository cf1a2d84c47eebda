package com.drabetro.cloud.base;

import android.app.Application;
import android.os.StrictMode;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class CmsCloudApplication extends Application {
    public static boolean isOnlyWifiLoadImage;

    @Override
    public void onCreate() {
        super.onCreate();
        // Lets the camera and crop apps receive the file:// Uris under AppConfig.IMAGE_FLODER_PATH.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The default configuration keeps a disk cache in the app's cache directory.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        isOnlyWifiLoadImage = XmlUtils.getInstance(this).getKeyBooleanValue("isloadimage", false);
    }
}
