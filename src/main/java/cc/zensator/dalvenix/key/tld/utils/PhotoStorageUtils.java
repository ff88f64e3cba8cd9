/*
 * Turns raw camera image bytes into a cropped JPEG file on external storage. takePicture decodes
 * the bytes to a Bitmap and passes it to ImageCropWithRect. It then compresses the crop at full
 * quality into memory and writes those bytes to PATH_IMAGES plus the given file name, creating the
 * folder first if it is missing. ImageCropWithRect cuts a window that is centred, shifted left and
 * stretched downward, and recycles the source bitmap once the crop exists.
 */
package cc.zensator.dalvenix.key.tld.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoStorageUtils {

    /**
     * The folder is built once, when the class loads, from the external storage root; it ends with
     * a separator.
     */
    public final static String PATH_IMAGES = Environment.getExternalStorageDirectory() + "/CameraCache/CarShareTId/";

    public static void takePicture(byte[] data, String fileName) {
        // The crop takes ownership of this decoded bitmap and recycles it, so the bitmap must not
        // be used after the next line.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);  //data是字节数据，将其解析成位图
        Bitmap bitmaps = ImageCropWithRect(bitmap);   //裁剪图片大小
        //将截取的bitmap转换成字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, baos);//PNG是一种含透明通道的高保真的压缩格式，而JPG不是。
        byte[] datas = baos.toByteArray();
        // Logging the array prints its type and hash, not its bytes.
        Log.e("datas===","=="+"datas"+datas.toString());
        File file = new File(PATH_IMAGES);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileOutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        // A failed write is thrown on, so the caller knows the photo was not saved.
        try {
            File mCurrentPhotoFile = new File(PATH_IMAGES);
            if (!mCurrentPhotoFile.exists()) {
                mCurrentPhotoFile.mkdirs();
            }
            // PATH_IMAGES ends with the separator, so fileName lands inside the folder.
            outputStream = new FileOutputStream(PATH_IMAGES + fileName);
            bufferedOutputStream = new BufferedOutputStream(outputStream);
            bufferedOutputStream.write(datas, 0, datas.length);
            bufferedOutputStream.flush();
        } catch (Exception e) {
            throw new IllegalStateException("photo not saved: " + PATH_IMAGES + fileName, e);
        } finally {
            // Only the file stream is closed. The buffer above it was flushed inside the try, so
            // on success its bytes are already written.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 裁剪
     *
     * @param bitmap 原图
     * @return 裁剪后的图像
     */
    public static Bitmap ImageCropWithRect(Bitmap bitmap) {
        Bitmap bmp = null;
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Example: for a 1920x1080 source, width = 1080 and height = (int) 659.988 = 659. The
            // region starts at x = (1920 - 1080) / 2 - 40 = 380 and y = (1080 - 659) / 2 = 210,
            // and it spans 1080 x 679. Bitmap.createBitmap throws IllegalArgumentException if the
            // region falls outside the source.
            int width = (int) (w * (0.5625));
            int height = (int) (h * (0.6111));
            bmp = Bitmap.createBitmap(bitmap, (w - width) / 2 - 40, (h - height) / 2, width, height + 20, null, false);
            if (bitmap != null) {
                // The source is recycled only when createBitmap returned a different object, so
                // the returned crop itself is never recycled.
                if (!bitmap.equals(bmp) && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        return bmp;
    }

}
