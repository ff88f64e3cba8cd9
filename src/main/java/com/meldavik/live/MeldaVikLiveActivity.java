/*
 * Hosts the liveness-check screen. It parses the configuration string from the launching intent
 * into the camera surface view and registers itself as that view's callback. Lifecycle events are
 * forwarded to the view. Each action code shows a hint and plays a notice. A timeout shows a toast
 * and backs out. A final result writes the last captured image under PATH_IMAGES and returns its
 * file name to the caller.
 */
package com.meldavik.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldavik.phoneface.model.CheckAction;
import com.meldavik.phoneface.model.result.Result;
import com.meldavik.phoneface.ui.config.CameraFaceCallback;
import com.meldavik.phoneface.ui.config.CameraFaceConfig;
import com.meldavik.phoneface.ui.view.CameraSurfaceView;
import com.meldavik.util.CommonUtil;
import com.meldavik.util.MediaUtil;
import com.meldavik.utils.Logs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MeldaVikLiveActivity extends Activity implements CameraFaceCallback {

    private static final String TAG = MeldaVikLiveActivity.class.getSimpleName();
    //extra 参数：活体检测配置
    public static final String EXTRA_PARAM = MeldaVikLiveActivity.class.getSimpleName() +".param";
    //活体采集的照片目录
    public static final String PATH_IMAGES = Environment.getExternalStorageDirectory() + "/CameraCache/CarShareTId/";
    CameraSurfaceView mSurfaceView;
    //textView 和 imageView 是用户提示性的，比如摇头，眨眨眼等
    TextView mHintTv;
    ImageView mMaskView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        Intent intent = getIntent();
        String param = intent.getStringExtra(EXTRA_PARAM);
        mSurfaceView = findViewById(R.id.surfaceView);
        mHintTv = findViewById(R.id.tv_message);//设置条显示文字提示
        mMaskView = findViewById(R.id.maskView);//设置头像一栏的 脸遮罩
        CameraFaceConfig config = new CameraFaceConfig();
        // When parsing fails, setFaceConfig is not called and the toast shows CommonUtil.sMessage
        // instead; the screen still opens.
        if (CommonUtil.parseParamsXml(param, config))
            mSurfaceView.setFaceConfig(config);
        else
            Toast.makeText(this, CommonUtil.sMessage, Toast.LENGTH_SHORT).show();

        mSurfaceView.setFaceCallback(this);
    }

    protected void onResume() {
        super.onResume();
        mSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSurfaceView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MediaUtil.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSurfaceView.onDestroy();
    }

    @Override
    public void onLiving(int status) {
        Logs.i(TAG, "state:" + status);
        // Codes with no case below, such as NO_ACTION or ACTION_VERFY_SUCCESS, leave this empty,
        // so the hint text is cleared.
        String hint = "";
        // The mask is reset on every status, whatever the code.
        mMaskView.setImageResource(R.drawable.mask3_landscape1);

        // A notice is played for every status, including codes that get no hint text.
        MediaUtil.getInstance().playNotice(this, status);
        switch (status) {
            case CheckAction.ACTION_BLINK:
                hint = "请眨眨眼";
                break;
            case CheckAction.ACTION_OPEN_MOUTH:
                hint = "很好,请张张嘴";
                break;
            case CheckAction.ACTION_TURN_LEFT:
                hint = "很好,请往左看";
                break;
            case CheckAction.ACTION_TURN_RIGHT:
                hint = "很好,请往右看";
                break;
            case CheckAction.ACTION_NOD_UP:
                hint = "请抬头";
                break;
            case CheckAction.ACTION_NOD_DOWN:
                hint = "请低头";
                break;
            case CheckAction.ACTION_TURNED:
                hint = "很好,请左右转头";
                break;
            case CheckAction.ACTION_NOD:
                hint = "很好,请点点头";
                break;
            case CheckAction.ACTION_FRONT:
                hint = "请直视摄像头";
                break;
            case CheckAction.ACTION_CLOSER:
                hint = "请向前靠近一点";
                break;
            case CheckAction.ACTION_FURTHER:
                hint = "请向后远离一点";
                break;
        }
        mHintTv.setText(hint);
    }

    @Override
    public void onLivingNoFace() {

    }

    @Override
    public void onLiveTimeOut() {
        Toast.makeText(this, "超时，请重新检测", Toast.LENGTH_SHORT).show();
        // onBackPressed sets RESULT_OK and finishes, so a timeout reaches the caller as OK with no
        // fileName extra.
        onBackPressed();
        mSurfaceView.onPause();//要pause一下，去掉摄像头预览（否者页面一直在，摄像头还会预览）
    }

    @Override
    public void onProgress(int current, int max) {
        Logs.i(TAG, "progress:" + current + " max:" + max);
    }

    @Override
    public void onTake() {
        MediaUtil.getInstance().play(this, R.raw.tc_success);
    }

    @Override
    public void onResult(Result result, List<byte[]> images) {
        // A null or empty list does nothing, and the activity stays open.
        if (images != null && !images.isEmpty()) {
            // Only the last frame is kept; with three images, index 2 is saved.
            byte[] image = images.get(images.size() - 1);
            // The file is named after the current time in milliseconds plus ".png", and the bytes
            // are written unchanged.
            String fileName = System.currentTimeMillis()+".png";
            boolean saved = takePicture(image,fileName);
            Intent intent = new Intent();
            // The name is returned even when writing failed, so callers must check the result
            // code.
            intent.putExtra("fileName",fileName);
            // A picture that could not be written is returned as cancelled.
            setResult(saved ? RESULT_OK : RESULT_CANCELED,intent);
            finish();
            // Pausing the view stops the camera preview after finish, as in onLiveTimeOut.
            mSurfaceView.onPause();
        }
    }
    /**
     * Creates the directory if it is absent, then writes the bytes. Failures are printed, not
     * thrown.
     *
     * @return whether the bytes were written
     */
    public static boolean takePicture(byte[] in, String saveName) {
        File ImageDir = new File(PATH_IMAGES);
        if(!ImageDir.exists()){
            ImageDir.mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        // Starts true and turns false on any exception while opening, writing or closing.
        boolean saved = true;
        try {
            File fileDir = new File(PATH_IMAGES);
            if (!fileDir.exists()) {
                //如果该路径不存在 则创建路径
                fileDir.mkdirs();
            }
            // 创建图片文件
            fileOutputStream = new FileOutputStream(PATH_IMAGES + saveName);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // 将图片数据写入存储卡
            bufferedOutputStream.write(in, 0, in.length);
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        } finally {
            try {
                // 先关闭缓冲流，确保缓冲数据写入文件
                if (bufferedOutputStream != null) {
                    // Closing the buffered stream also closes the file stream it wraps, so the
                    // second close has no further effect.
                    bufferedOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                saved = false;
            }
        }
        return saved;
    }
    @Override
    public void onBackPressed() {
        // No intent data is attached, so this path returns OK without a fileName extra.
        setResult(RESULT_OK);
        //在父类中调用finish
        super.onBackPressed();
    }
}
