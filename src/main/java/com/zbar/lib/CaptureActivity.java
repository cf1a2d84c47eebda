/*
 * A barcode-scan screen. Once its SurfaceView surface exists and the activity is resumed, it opens
 * the camera onto that surface and converts the crop view's rectangle into preview-frame pixels.
 * It then creates a CaptureActivityHandler for itself. Getters expose that rectangle, the handler
 * and isSaveBitmap. handleDecode returns a text as the "result" extra with RESULT_OK and closes
 * the screen. onPause stops the handler and releases the camera; onResume reopens it only while
 * the surface is still alive.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.xjmty.bozhourmt.R;
import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.CaptureActivityHandler;

import java.io.IOException;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    private CaptureActivityHandler handler;
    private SurfaceView preview;
    private View cropView;
    private TextView resultView;
    /**
     * Set when the surface is first created and cleared when it is destroyed. It keeps the camera
     * from opening without a live surface, whichever of onResume and surfaceCreated comes last.
     */
    private boolean hasSurface;
    private int x;
    private int y;
    private int cropWidth;
    private int cropHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_activity);
        preview = findViewById(R.id.capture_preview);
        cropView = findViewById(R.id.capture_crop_view);
        resultView = findViewById(R.id.capture_result);
        // Must run before any CameraManager.get(), which returns the instance that init creates.
        CameraManager.init(getApplicationContext());
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            initCamera(preview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Clearing the field makes initCamera build a fresh handler after the next resume.
            handler.quitSynchronously();
            handler = null;
        }
        // Safe to call when the camera never opened, since closeDriver checks for null.
        CameraManager.get().closeDriver();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            // If the camera cannot be opened, the screen closes instead of showing an empty
            // preview.
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            finish();
            return;
        }
        // DecodeHandler turns frames to portrait, so the rotated frame is size.height wide.
        Camera.Size size = CameraManager.get().getPreviewSize();
        // Multiplying before dividing keeps precision in integer arithmetic. Example: preview
        // 1280x720, preview view 1080x1920, crop left 240, top 660, width 600. Then x =
        // 240*720/1080 = 160, y = 660*1280/1920 = 440, and cropWidth = 600*720/1080 = 400.
        x = cropView.getLeft() * size.height / preview.getWidth();
        y = cropView.getTop() * size.width / preview.getHeight();
        cropWidth = cropView.getWidth() * size.height / preview.getWidth();
        cropHeight = cropView.getHeight() * size.width / preview.getHeight();
        // The handler survives a repeated initCamera within one resume; only onPause discards it.
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Further surfaceCreated calls while the flag is set do not open the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public void handleDecode(String result) {
        // The text is shown briefly before finish closes the screen.
        resultView.setText(result);
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Always false.
     */
    public boolean isSaveBitmap() {
        return false;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }
}
