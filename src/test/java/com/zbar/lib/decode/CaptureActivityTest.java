/*
 * Runs the scanner activity under Robolectric with a shadowed camera and feeds it hand-built
 * preview frames. start grants the camera permission before setup, fires the surface callback by
 * hand and grabs the camera that CameraManager opened. One test draws a QR code into the crop area
 * and expects the decoded text as the result, and expects the decode thread to end on pause. The
 * other sends a blank frame and expects another frame to be requested.
 */
package com.zbar.lib.decode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.TextView;

import com.drabetro.cloud.TestServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xjmty.bozhourmt.R;
import com.zbar.lib.CaptureActivity;
import com.zbar.lib.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    /**
     * These are the landscape preview dimensions. A frame is the W*H luminance plane plus W*H/2
     * chroma bytes (640*480*3/2 = 460800), and only the luminance plane is written.
     */
    private static final int W = 640, H = 480;
    private ActivityController<CaptureActivity> controller;
    private CaptureActivity activity;
    private ShadowCamera camera;

    private void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        activity = controller.get();
        activity.surfaceCreated(activity.<SurfaceView>findViewById(R.id.capture_preview).getHolder());
        // The opened camera sits in a private field, so it is read by reflection; its shadow lets
        // the test invoke the preview callback.
        camera = shadowOf((Camera) ReflectionHelpers.getField(CameraManager.get(), "camera"));
    }

    @Test
    public void qrFrameReturnsItsTextAndPauseEndsDecoding() throws Exception {
        start();
        BitMatrix qr = new QRCodeWriter().encode("https://example.com/qr", BarcodeFormat.QR_CODE,
                activity.getCropWidth(), activity.getCropHeight());
        byte[] frame = new byte[W * H * 3 / 2];
        // (c, r) of the upright portrait frame is (x = r, y = H - 1 - c) of the landscape preview
        for (int r = 0; r < W; r++) {
            for (int c = 0; c < H; c++) {
                // x and y place the portrait pixel relative to the crop rectangle the activity
                // reports, so the QR matrix lands inside the region it decodes.
                int x = c - activity.getX(), y = r - activity.getY();
                boolean dark = x >= 0 && y >= 0 && x < qr.getWidth() && y < qr.getHeight() && qr.get(x, y);
                // For example, portrait pixel (0, 0) is stored at 0 + 479 * 640 = 306560, the
                // start of the last landscape row. Dark modules get luminance 0 and all else 255.
                frame[r + (H - 1 - c) * W] = (byte) (dark ? 0 : 255);
            }
        }
        camera.invokePreviewCallback(frame);
        TestServer.await(activity::isFinishing);
        assertEquals("https://example.com/qr", ((TextView) activity.findViewById(R.id.capture_result)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://example.com/qr", shadowOf(activity).getResultIntent().getStringExtra("result"));

        Thread decodeThread = ((CaptureActivityHandler) activity.getHandler()).decodeThread;
        controller.pause();
        // join gives up after two seconds, so a thread that outlives the pause fails the assertion
        // instead of hanging the test.
        decodeThread.join(2000);
        assertFalse(decodeThread.isAlive());
    }

    @Test
    public void frameWithoutCodeRequestsAnotherFrame() throws Exception {
        start();
        Object request = ReflectionHelpers.getField(camera, "previewCallback");
        camera.invokePreviewCallback(new byte[W * H * 3 / 2]);
        // Waits until the field no longer holds the callback seen before the frame, which the test
        // takes as the request for another frame.
        TestServer.await(() -> ReflectionHelpers.getField(camera, "previewCallback") != request);
        assertFalse(activity.isFinishing());
        controller.pause();
    }
}
