/*
 * Lets an Activity get an image file from the gallery or the camera, optionally cropped to 3:2 at
 * 300x200, and hands that file with a caller-chosen code to a BiConsumer. openSystemAlbum or
 * takePictures records that code and starts an activity under an internal request code. The host
 * must pass its onActivityResult arguments to handleImageResult, which either delivers the file or
 * starts a crop whose result comes back through the same method. The request code, the current
 * photo file and the crop output file are state shared across these calls.
 */
package dalvenix.zensator.cc.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

import dalvenix.zensator.cc.core.function.BiConsumer;

public class PictureSelecting {

    /**
     * Internal request codes passed to startActivityForResult; handleImageResult switches on them,
     * so the host must forward them unchanged.
     */
    private static final int CROP_PHOTO = 101;
    private static final int PHOTO_PICKED_WITH_DATA = 1001;
    private static final int CAMERA_WITH_DATA = 1002;
    private static final int TAKE_PHOTO = 201;


    // 照相获取图片
    private File mCurrentPhotoFile;
    // 选择图片裁剪
    private File mCacheFile;
    BiConsumer<File, Integer> consumer;

    private File PHOTO_DIR;
    Activity mContext;
    /**
     * Static, so the camera file name set by takePictures is shared by all instances;
     * handleImageResult rebuilds the photo path from it.
     */
    private static String fileName;
    private boolean isCrop;
    int current_request_id = 0;


    /**
     * Photos and crops are written under CameraCache in external storage; isCrop decides whether
     * results pass through startPhotoZoom before reaching the consumer.
     */
    public PictureSelecting(Activity context, BiConsumer<File, Integer> consumer, boolean isCrop) {
        PHOTO_DIR = new File(
                android.os.Environment.getExternalStorageDirectory()
                        + "/CameraCache");
        this.requestCode = 0;
        this.current_id = 0;
        this.isCrop = true;

        mContext = context;
        this.consumer = consumer;
        this.isCrop = isCrop;
    }

    public PictureSelecting(Activity context, BiConsumer<File, Integer> consumer) {
        this(context, consumer, true);
    }


    /**
     * A resultCode of RESULT_CANCELED returns before anything else runs, so the consumer gets
     * nothing when the user cancels.
     */
    public void handleImageResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED)
            return;

        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:
                // Gallery result: the returned URI is resolved to a file path by Path.getPath, and
                // that file is then delivered directly or sent to cropping.
                Uri uri = data.getData();
                String selectedImagePath = Path.getPath(mContext, uri);
                mCurrentPhotoFile = new File(selectedImagePath);
                if (!isCrop) {
                    // The consumer receives the code given to openSystemAlbum or takePictures, not
                    // the internal request code.
                    consumer.accept(mCurrentPhotoFile, this.requestCode);
                    break;
                }

                startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                break;
            case CAMERA_WITH_DATA:
                // The camera writes to the file chosen in takePictures; if that field is null or
                // the file is absent, the path is rebuilt from the static fileName.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists())
                    mCurrentPhotoFile = new File(PHOTO_DIR, fileName);

                if (!isCrop) {
                    consumer.accept(mCurrentPhotoFile, this.requestCode);
                    break;
                }
                startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));

                break;
            // Reached when the crop started by startPhotoZoom returns.
            case CROP_PHOTO:
                L.e(mCacheFile.getAbsolutePath());
                // mCacheFile was set by startPhotoZoom before the crop started, so it names the
                // crop output.
                consumer.accept(mCacheFile, this.requestCode);
                break;
            default:
                break;
        }
    }


    private void startPhotoZoom(Uri uri) {
        // The crop output gets a name from the current millisecond time, so a time of 1234 gives
        // 1234.png and each crop writes a separate file.
        String fileName = System.currentTimeMillis() + ".png";
        //如果目录不存在，新建一个
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mCacheFile = new File(PHOTO_DIR, fileName);
        Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));
        String url = Path.getPath(mContext, uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The input is passed as a FileProvider content URI with a read grant on Android N and
        // later, as a file URI built from the resolved path from KitKat up to N, and as given
        // below KitKat.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".GenericFileProvider", new File(url));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.putExtra("noFaceDetection", true);//去除人脸检测
            intent.setDataAndType(imageUri, "image/*");
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        else
            intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The 3:2 ratio matches the 300x200 output size.
        intent.putExtra("aspectX", 3);//宽高比例尺
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 200);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        mContext.startActivityForResult(intent, CROP_PHOTO);
    }


    /**
     * Set by openSystemAlbum and takePictures and read when a result is delivered, so a second
     * call made before the first result returns overwrites it.
     */
    int requestCode;
    private int current_id;

    /**
     * 打开系统相册
     */
    public void openSystemAlbum(int requestCode) {

        this.requestCode = requestCode;

        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // GET_CONTENT is used below KitKat and OPEN_DOCUMENT from KitKat on; both results are
        // handled under PHOTO_PICKED_WITH_DATA.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        mContext.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    /**
     * 拍照
     */
    public void takePictures(int requestCode) {
        this.requestCode = requestCode;

        // Without mounted external storage no camera is started and only a toast is shown, so the
        // consumer is not called.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            //如果目录不存在，新建一个
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();
            }
            fileName = System.currentTimeMillis() + ".png";
            mCurrentPhotoFile = new File(PHOTO_DIR, fileName);
            Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // On N and later the camera gets a FileProvider content URI whose authority is the
                // package name plus .GenericFileProvider; earlier versions get a plain file URI.
                Uri imageUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName()+".GenericFileProvider", mCurrentPhotoFile);
                intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                //给相机指定存储路径
                intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);}
            else {
                intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            }
            mContext.startActivityForResult(
                    intentC, CAMERA_WITH_DATA);

        } else {
            Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_LONG)
                    .show();
        }

    }

}
