/*
 * Full-screen camera screen that captures a document photo. The caller passes an int "code" extra,
 * which picks the prompt text, and the mask outlines a frame of 220 by 360 dp in the centre of the
 * screen. Tapping the capture button asks CameraView to take a picture. The JPEG callback saves
 * the bytes under a timestamped name and returns that name with the same code to the caller as
 * RESULT_OK. The flashlight toggle and onDestroy reach the camera through CameraView's mCamera
 * field and do nothing to it when that field is null.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.recognition;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.utils.DisplayUtil;
import cc.zensator.dalvenix.key.tld.utils.PhotoStorageUtils;
import cc.zensator.dalvenix.key.tld.view.CameraView;
import cc.zensator.dalvenix.key.tld.view.MaskView;
import cc.zensator.dalvenix.key.tld.view.VerticalTextView;

public class FaceRecognitionActivity extends TLDBaseActivity<FaceRecognitionContract.FaceRecognitionPresenter> implements FaceRecognitionContract.FaceRecognitionView {
    @BindView(R.id.tv_title_left)
    VerticalTextView tvTitleLeft;
    @BindView(R.id.tv_title_right)
    VerticalTextView tvTitleRight;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_scanning)
    ImageView ivScanning;
    @BindView(R.id.iv_flashlight)
    CheckBox ivFlashlight;


    @BindView(R.id.cv_camera)
    CameraView mCameraSurfaceView;
    @BindView(R.id.view_mask)
    MaskView maskView;


    /**
     * Set only in the JPEG callback, just before it is returned in the result.
     */
    private String fileName;
    /**
     * Read from the starting intent in initView and sent back unchanged in the result intent.
     */
    private int codeType;

    /**
     * The shutter and raw callbacks only log, and the JPEG callback does all the saving.
     */
    private Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            Log.e("onShutter", "==onShutter");
        }
    };
    private Camera.PictureCallback rawPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.e("onPictureTaken", "==data");
        }
    };
    /**
     * Saves the captured bytes under a millisecond-timestamp name, then returns fileName and code
     * with RESULT_OK and closes. If saving throws, the user is told and the screen closes with no
     * result.
     */
    private Camera.PictureCallback jpegPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.e("onPictureTaken", "==onPictureTaken" + data.toString());

            try {
                // The name is the current millisecond time plus ".png", so a capture at millis
                // 123456 is saved as 123456.png.
                fileName = System.currentTimeMillis() + ".png";
                PhotoStorageUtils.takePicture(data, fileName);
                Intent intent = new Intent();
                intent.putExtra("fileName", fileName);
                intent.putExtra("code", codeType);
                setResult(RESULT_OK, intent);
                // setResult comes before this call, so the result is set by the time the screen
                // closes.
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                showMessage("保存图片失败！");
                onBackPressed();
            }
        }
    };


    @Override
    public void initPresenter() {
        mPresenter = new FaceRecognitionPresenterImpl(this, mContext);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_recognition);
        // Binding must come first, because initView and initViewParams write to the bound views.
        ButterKnife.bind(this);
        initView();
        initViewParams();
    }

    private void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The starting intent must carry extras. A missing "code" key gives 0, which falls through
        // to the licence front-page prompt.
        codeType = getIntent().getExtras().getInt("code");
        // 102: 身份证正面, 103: 身份证反面, 106: 驾驶证副页, 其他: 驾驶证正页
        if (codeType == 102)
            tvTitleRight.setText("请将身份证正面放入屏幕识别区内");
        else if (codeType == 103)
            tvTitleRight.setText("请将身份证反面放入屏幕识别区内");
        else if (codeType == 106)
            tvTitleRight.setText("请将驾驶证副页放入屏幕识别区内");
        else
            tvTitleRight.setText("请将驾驶证正页放入屏幕识别区内");


        tvTitleLeft.setText(getResources().getString(R.string.txt_camera));

    }


    private Camera m_Camera = null;
    /**
     * Sizes are in dp and are converted to pixels in initViewParams.
     */
    int DST_CENTER_RECT_WIDTH = 220;
    int DST_CENTER_RECT_HEIGHT = 360;

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @OnClick({R.id.iv_close, R.id.iv_car, R.id.iv_flashlight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_flashlight:
                // The box has already toggled when the click arrives. Unchecked calls
                // lightSwitch(true), which turns the flash off; checked calls lightSwitch(false),
                // which turns the torch on.
                if (!ivFlashlight.isChecked()) {
                    lightSwitch(true);
                } else {
                    lightSwitch(false);
                }
                break;
            case R.id.iv_car:
                // Any exception is only printed, and the screen stays open for another try.
                try {
                    mCameraSurfaceView.takePicture(mShutterCallback, rawPictureCallback, jpegPictureCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    /**
     * 打开\关闭闪光灯
     *
     * @param lightStatus
     */
    private void lightSwitch(boolean lightStatus) {
        // The camera is read again on every toggle, so it follows whatever CameraView holds now.
        // true sets FLASH_MODE_OFF, false sets FLASH_MODE_TORCH, and a null camera makes this do
        // nothing.
        m_Camera = mCameraSurfaceView.mCamera;
        if (lightStatus) {
            // 关灯
            if (m_Camera != null) {
                Camera.Parameters mParameters = m_Camera.getParameters();
                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                m_Camera.setParameters(mParameters);
            }
        } else {
            // 开灯
            if (m_Camera != null) {
                Camera.Parameters mParameters = m_Camera.getParameters();
                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                m_Camera.setParameters(mParameters);
            }

        }
    }


    private boolean isM() {//看看当前的版本是否是安卓的6.0以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return true;
        else
            return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The preview is stopped before the camera is released, and this is skipped if CameraView
        // never opened a camera.
        if (mCameraSurfaceView.mCamera != null) {
            mCameraSurfaceView.mCamera.stopPreview();
            mCameraSurfaceView.mCamera.release();
        }
    }


    private void initViewParams() {
        if (maskView != null) {
            // Both dp sizes become pixels for the current screen density before the rectangle is
            // centred.
            Rect screenCenterRect = createCenterScreenRect(DisplayUtil.dip2px(this, DST_CENTER_RECT_WIDTH), DisplayUtil.dip2px(this, DST_CENTER_RECT_HEIGHT));
            maskView.setCenterRect(screenCenterRect);
        }
    }

    /**
     * 计算中间的屏幕矩形的Rect
     *
     * @param w 宽
     * @param h 高
     * @return 返回中心矩形
     */

    @SuppressWarnings("SuspiciousNameCombination")
    private Rect createCenterScreenRect(int w, int h) {
        // Half the frame is taken off the screen centre on each axis. On a 1080-pixel-wide screen
        // with w = 660, x = 540 - 330 = 210 and right = 870.
        int x = DisplayUtil.getScreenMetrics(this).x / 2 - w / 2;
        int y = DisplayUtil.getScreenMetrics(this).y / 2 - h / 2;
        int right = x + w;
        int bottom = y + h;
        return new Rect(x, y, right, bottom);
    }

}
