/*
 * Cuts a width×height window at (left, top) out of the luminance plane of a camera frame, whose
 * rows are dataWidth bytes long. It returns the window as opaque grey ARGB pixels, optionally
 * mirrored left to right.
 */
package com.zbar.lib.bitmap;

public final class YuvLuminanceSource {

    private final byte[] yuvData;
    private final int dataWidth;
    private final int left;
    private final int top;
    private final int width;
    private final int height;
    private final boolean reverseHorizontal;

    public YuvLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
                              int width, int height, boolean reverseHorizontal) {
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.reverseHorizontal = reverseHorizontal;
    }

    public int[] getPixels() {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Example: top 10, left 20, dataWidth 640 gives the first row starting at byte 6420.
            int row = (top + y) * dataWidth + left;
            for (int x = 0; x < width; x++) {
                // Mirroring reads the row from the window's right end. & 0xff turns the signed
                // byte into 0–255.
                int grey = yuvData[row + (reverseHorizontal ? width - 1 - x : x)] & 0xff;
                // Multiplying by 0x010101 copies the grey into red, green and blue, so grey 0x80
                // becomes 0xff808080.
                pixels[y * width + x] = 0xff000000 | grey * 0x010101;
            }
        }
        return pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
