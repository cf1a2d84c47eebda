// Stand-in for the native ZBar decoder (libzbar via JNI): hands the cropped luminance frame to ZXing.
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ZbarManager {

    public String decode(byte[] data, int width, int height, boolean isCrop,
                         int x, int y, int cwidth, int cheight) {
        PlanarYUVLuminanceSource source = isCrop
                ? new PlanarYUVLuminanceSource(data, width, height, x, y, cwidth, cheight, false)
                : new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
