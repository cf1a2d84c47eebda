/*
 * Process-wide holder of one android.hardware.Camera. init creates the shared instance and get
 * returns it. openDriver opens the default camera onto a surface, rotated 90° for portrait
 * display, and closeDriver releases it. The previewing flag makes repeated start or stop calls
 * no-ops. Frame and autofocus requests act only while a preview runs. Each frame request is
 * one-shot and arrives at a Handler as a message with the preview width and height in arg1/arg2
 * and the frame bytes in obj.
 */
package com.zbar.lib.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    /**
     * null until init runs, so get returns null before then.
     */
    private static CameraManager cameraManager;

    private Camera camera;
    private boolean previewing;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // Opening again while a camera is held keeps the existing one.
        if (camera == null) {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Releasing ends any preview, so the flag is reset with it.
            previewing = false;
        }
    }

    public Camera.Size getPreviewSize() {
        // Needs an open camera; it reads the current parameters every time.
        return camera.getParameters().getPreviewSize();
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Drops any pending one-shot frame callback before the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            // Only one frame is delivered per call; the caller must request again for the next
            // one.
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            });
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            // After each focus attempt, successful or not, the message is sent 1500 ms later.
            // Requesting focus again on that message makes a steady focus loop.
            camera.autoFocus((success, cam) -> handler.sendEmptyMessageDelayed(what, AUTO_FOCUS_INTERVAL_MS));
        }
    }
}
