/*
 * Launches system screens for taking a photo, picking an image and cropping one. Each goes through
 * startActivityForResult, so the caller's onActivityResult gets the outcome under its own
 * requestCode. Camera and crop write their image to the location passed in EXTRA_OUTPUT instead of
 * returning it in the result intent. Parent folders of local output files are created before
 * launch.
 */
package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.drabetro.cloud.base.AppConfig;

import java.io.File;

public class MediaUtils {
    /** The camera app writes its photo to AppConfig.IMAGE_FLODER_PATH + fileName. */
    public static void startCamera(Activity activity, int requestCode, String fileName) {
        File file = new File(AppConfig.IMAGE_FLODER_PATH + fileName);
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uri.fromFile yields a file URI pointing at the folder created just above.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void selectImageFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The chosen item's content URI comes back as the data of the result intent.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Asks the system crop screen to write src, cropped to aspectX:aspectY, as a PNG at out. */
    public static void startUCrop(Activity activity, int requestCode, Uri src, Uri out, int aspectX, int aspectY,
                                  boolean scale) {
        // Only file URIs map to a local folder that can be created; other schemes are passed on as
        // given.
        if ("file".equals(out.getScheme())) {
            new File(out.getPath()).getParentFile().mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        // The grant flags let the crop screen read src and write out when they are content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", scale);
        // With return-data false the cropped bitmap stays out of the result intent and is read
        // from out instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        // The enum's string form, PNG, names the output format.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        activity.startActivityForResult(intent, requestCode);
    }
}
