/*
 * Stand-in for the smartshino face SDK (com.smartshino.face, not served): only the members the
 * liveness decoder calls. Image work (NV21 to RGB, rotation, cropping, JPEG) is done for real.
 * Face detection is plain: a frame holds "a face" when part of it stands out from the frame's
 * border colour (a blank or uniform frame holds none); the face box is the area that stands out,
 * and the attributes are read from that box (eyes and mouth at fixed places in it, openness from
 * the contrast there, yaw and pitch from where the box sits).
 */
package com.smartshino.face;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class SsDuck {

    /** Handle of the algorithm environment the calls take; this stand-in has a single one. */
    public static final int ENV_SET = 0;

    /** Luminance difference from the border that makes a pixel part of the face. */
    private static final int FACE_THRESHOLD = 32;
    /** JPEG quality of RgbToJpg. */
    private static final int JPEG_QUALITY = 90;

    private static SsDuck sInstance;

    /** Size of the detection image, set by Alginit. */
    private int algWidth;
    private int algHeight;

    /** The image of the last SsMobiFrame and the face found in it (faceWidth 0: none). */
    private byte[] frameRgb;
    private int faceX;
    private int faceY;
    private int faceWidth;
    private int faceHeight;

    private SsDuck() {
    }

    public static synchronized SsDuck getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SsDuck();
        }
        return sInstance;
    }

    /**
     * NV21 (w*h luminance, then interleaved V/U at half resolution) to RGB24 in rgbOut.
     */
    public int YuvToRgb(byte[] nv21, int width, int height, byte[] rgbOut) {
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            int uvRow = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = (nv21[j * width + i] & 0xff) - 16;
                if (y < 0) {
                    y = 0;
                }
                int uvIndex = uvRow + (i & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;
                int y1192 = 1192 * y;
                int out = (j * width + i) * 3;
                rgbOut[out] = clampToByte((y1192 + 1634 * v) >> 10);
                rgbOut[out + 1] = clampToByte((y1192 - 833 * v - 400 * u) >> 10);
                rgbOut[out + 2] = clampToByte((y1192 + 2066 * u) >> 10);
            }
        }
        return 0;
    }

    /**
     * Rotates the RGB24 image in place; hw holds width and height and is updated.
     * Modes: 0 none, 1 and -1 90° clockwise (-1 is the front camera's 90°, not mirrored here),
     * 2 180°, 3 270° clockwise. Any other mode (e.g. -1000 before encoding) leaves it as it is.
     */
    public int DoRotate(byte[] rgb, int[] hw, int mode) {
        int w = hw[0];
        int h = hw[1];
        if (mode != 1 && mode != -1 && mode != 2 && mode != 3) {
            return 0;
        }
        byte[] src = new byte[w * h * 3];
        System.arraycopy(rgb, 0, src, 0, src.length);
        int newW = mode == 2 ? w : h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx;
                int ny;
                if (mode == 2) {
                    nx = w - 1 - x;
                    ny = h - 1 - y;
                } else if (mode == 3) {
                    nx = y;
                    ny = w - 1 - x;
                } else {
                    nx = h - 1 - y;
                    ny = x;
                }
                System.arraycopy(src, (y * w + x) * 3, rgb, (ny * newW + nx) * 3, 3);
            }
        }
        if (mode != 2) {
            hw[0] = h;
            hw[1] = w;
        }
        return 0;
    }

    /**
     * Copies the area rect {x, y, width, height} of src into dst (rect width*height*3 bytes);
     * parts outside src stay black.
     */
    public int CropImg(byte[] dst, int[] rect, byte[] src, int srcWidth, int srcHeight, int flag, int env) {
        int rx = rect[0];
        int ry = rect[1];
        int rw = rect[2];
        int rh = rect[3];
        for (int y = 0; y < rh; y++) {
            int sy = ry + y;
            for (int x = 0; x < rw; x++) {
                int sx = rx + x;
                int d = (y * rw + x) * 3;
                if (sx < 0 || sy < 0 || sx >= srcWidth || sy >= srcHeight) {
                    dst[d] = 0;
                    dst[d + 1] = 0;
                    dst[d + 2] = 0;
                } else {
                    System.arraycopy(src, (sy * srcWidth + sx) * 3, dst, d, 3);
                }
            }
        }
        return 0;
    }

    /**
     * Sets the size of the images SsMobiFrame gets next.
     */
    public int Alginit(int width, int height) {
        algWidth = width;
        algHeight = height;
        return 0;
    }

    /**
     * Looks for a face in the RGB24 image of the Alginit size.
     *
     * @return the number of faces found: 1 or 0
     */
    public int SsMobiFrame(byte[] rgb, int flag, int maxFaces, int env) {
        int w = algWidth;
        int h = algHeight;
        frameRgb = rgb;
        faceWidth = 0;
        faceHeight = 0;
        if (w <= 0 || h <= 0) {
            return 0;
        }
        // background: the mean luminance of the outer rows and columns
        long sum = 0;
        int count = 0;
        for (int x = 0; x < w; x++) {
            sum += luma(rgb, x, 0, w) + luma(rgb, x, h - 1, w);
            count += 2;
        }
        for (int y = 1; y < h - 1; y++) {
            sum += luma(rgb, 0, y, w) + luma(rgb, w - 1, y, w);
            count += 2;
        }
        int background = (int) (sum / count);

        int[] columnHits = new int[w];
        int[] rowHits = new int[h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Math.abs(luma(rgb, x, y, w) - background) > FACE_THRESHOLD) {
                    columnHits[x]++;
                    rowHits[y]++;
                }
            }
        }
        // a row or column belongs to the face when at least 1/50 of it stands out
        int minInColumn = Math.max(2, h / 50);
        int minInRow = Math.max(2, w / 50);
        int left = -1;
        int right = -1;
        for (int x = 0; x < w; x++) {
            if (columnHits[x] >= minInColumn) {
                if (left < 0) {
                    left = x;
                }
                right = x;
            }
        }
        int top = -1;
        int bottom = -1;
        for (int y = 0; y < h; y++) {
            if (rowHits[y] >= minInRow) {
                if (top < 0) {
                    top = y;
                }
                bottom = y;
            }
        }
        if (left < 0 || top < 0 || right - left < 8 || bottom - top < 8) {
            return 0;
        }
        faceX = left;
        faceY = top;
        faceWidth = right - left + 1;
        faceHeight = bottom - top + 1;
        return 1;
    }

    /**
     * Reads one attribute of the face found by the last SsMobiFrame into out: 10004 sharpness,
     * 5 eye points, 6 eye openness, 8 mouth openness, 0 head position.
     *
     * @return 0, or -1 when the last frame held no face or the type is unknown
     */
    public int SsMobiIsoGo(int type, int[] out, int flag1, int flag2, int env) {
        if (faceWidth == 0 || frameRgb == null) {
            return -1;
        }
        int w = algWidth;
        int h = algHeight;
        switch (type) {
            case 10004:
                out[0] = Math.min(100, 2 * meanGradient(faceX, faceY, faceWidth, faceHeight));
                return 0;
            case 5:
                out[0] = faceX + faceWidth * 3 / 10;
                out[1] = faceY + faceHeight * 2 / 5;
                out[2] = faceX + faceWidth * 7 / 10;
                out[3] = out[1];
                return 0;
            case 6:
                // the band of the eyes: open eyes give dark pupils on white, closed ones plain skin
                out[0] = openness(faceX + faceWidth / 5, faceY + faceHeight * 3 / 10,
                        faceWidth * 3 / 5, Math.max(1, faceHeight / 5));
                return 0;
            case 8:
                out[0] = openness(faceX + faceWidth * 3 / 10, faceY + faceHeight * 13 / 20,
                        faceWidth * 2 / 5, Math.max(1, faceHeight / 5));
                return 0;
            case 0:
                // yaw -30..30 by the box centre's offset left or right, pitch 10 when centred
                out[0] = ((faceX + faceWidth / 2) - w / 2) * 60 / w;
                out[1] = 10 + ((faceY + faceHeight / 2) - h / 2) * 60 / h;
                if (out.length > 2) {
                    out[2] = 0;
                }
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Encodes the RGB24 image as JPEG into out.
     *
     * @return the number of bytes written
     */
    public int RgbToJpg(byte[] rgb, int width, int height, byte[] out, int flag1, int flag2) {
        int[] colors = new int[width * height];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xff000000 | (rgb[i * 3] & 0xff) << 16 | (rgb[i * 3 + 1] & 0xff) << 8
                    | (rgb[i * 3 + 2] & 0xff);
        }
        Bitmap bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        bitmap.recycle();
        byte[] jpg = stream.toByteArray();
        int length = Math.min(jpg.length, out.length);
        System.arraycopy(jpg, 0, out, 0, length);
        return length;
    }

    /** Mean luminance step between horizontal neighbours in the area. */
    private int meanGradient(int x0, int y0, int width, int height) {
        long sum = 0;
        int count = 0;
        for (int y = y0; y < y0 + height; y++) {
            for (int x = x0; x < x0 + width - 1; x++) {
                sum += Math.abs(luma(frameRgb, x + 1, y, algWidth) - luma(frameRgb, x, y, algWidth));
                count++;
            }
        }
        return count == 0 ? 0 : (int) (sum / count);
    }

    /** Luminance spread (standard deviation) in the area, scaled to 0..100. */
    private int openness(int x0, int y0, int width, int height) {
        long sum = 0;
        long sumSquares = 0;
        int count = 0;
        for (int y = y0; y < y0 + height && y < algHeight; y++) {
            for (int x = x0; x < x0 + width && x < algWidth; x++) {
                int l = luma(frameRgb, x, y, algWidth);
                sum += l;
                sumSquares += l * l;
                count++;
            }
        }
        if (count == 0) {
            return 0;
        }
        double mean = (double) sum / count;
        double deviation = Math.sqrt(Math.max(0, (double) sumSquares / count - mean * mean));
        return (int) Math.min(100, deviation * 100 / 64);
    }

    private static int luma(byte[] rgb, int x, int y, int width) {
        int i = (y * width + x) * 3;
        return ((rgb[i] & 0xff) * 299 + (rgb[i + 1] & 0xff) * 587 + (rgb[i + 2] & 0xff) * 114) / 1000;
    }

    private static byte clampToByte(int value) {
        return (byte) (value < 0 ? 0 : (value > 255 ? 255 : value));
    }
}
