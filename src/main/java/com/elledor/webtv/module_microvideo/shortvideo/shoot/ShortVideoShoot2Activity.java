/*
 * Records short MP4 clips of up to 60 seconds with the Camera API on a SurfaceView, or lets the
 * user pick a local video, then opens the upload route with the video path, cover image path and
 * activity id. The camera is opened in onResume and surfaceCreated and released in onPause and
 * surfaceDestroyed. surfaceChanged picks preview sizes, flash mode and the orientation listener. A
 * tap on the shoot area moves status from PREPAREING to WORKING, which starts the countdown and a
 * recorder on the unlocked camera. A second tap or the timer's end moves it to COMPLETE: the
 * recorder is stopped, the camera parameters are restored and a frame is saved as the cover.
 * Failures fall back to resetToPreparing, and a finishActivity event on the bus closes the screen.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.samsung.DeviceUtils;
import com.luck.picture.lib.samsung.SamSungVideo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 描    述：微视频录制
 * </p>
 */
@Route(path = "/micro/short_video_shoot2")
public class ShortVideoShoot2Activity extends BaseActivity implements SurfaceHolder.Callback, MediaRecorder.OnErrorListener {

    @BindView(R.id.surface_view)
    public SurfaceView mSurfaceView;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.shoot_btn)
    public RoundedImageView shootBtn;
    @BindView(R.id.shoot_tips)
    public TextView shootTips;
    @BindView(R.id.camera_switch)
    public ImageView cameraSwitch;
    @BindView(R.id.shoot_cancel)
    public ImageView shootCancel;
    @BindView(R.id.shoot_next)
    public ImageView shootNext;
    @BindView(R.id.shoot_local)
    public TextView shootLocal;

    /**
     * Filled from the launching Intent's "id" extra by
     * ShortVideoShoot2Activity$$ARouter$$Autowired, and passed on unchanged as "id" to the upload
     * route.
     */
    @Autowired(name = "id")
    public String activityId;

    /**
     * Loaded in initView and played on the shoot button while recording. finishRecording and
     * resetToPreparing clear it.
     */
    public Animation scaleAnimation = null;
    /**
     * A new timer is created by each startRecording. It is cancelled by finishRecording,
     * resetToPreparing and onDestroy.
     */
    private CountDownTimer countDownTimer;
    private MediaRecorder mediaRecorder;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private String videoPath;
    private String coverPath;
    /**
     * Snapshot of the camera parameters, taken in prepareRecorder before the flash is forced off
     * and the camera is handed to the recorder. stopRecording restores it after reconnect and then
     * sets it back to null.
     */
    private Camera.Parameters savedParameters;
    private OrientationEventListener orientationEventListener;
    /**
     * Read only by onTick. The timer length in startCountDown is written separately as 60 * 1000,
     * so both must change together.
     */
    private static final long MAX_DURATION_MS = 60000;
    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    public final static int REQUEST_SELECT_VIDEO = 155;
    /**
     * Elapsed recording time in milliseconds, rounded to whole seconds by onTick. Divided by 1000
     * when the complete state is shown.
     */
    private int recordTime = 0;
    // 录制过程状态
    private VideoStatus status = VideoStatus.PREPAREING;
    // 摄像头前置后置
    private int cameraFacing = 0;
    /**
     * Written only by setFlashMode while a camera is open. prepareRecorder sets it to OFF, so
     * later calls to configureCameraParameters reapply OFF.
     */
    private FlashMode flashMode = FlashMode.AUTO;
    /**
     * surfaceWidth and surfaceHeight come from surfaceChanged and feed getOptimalSize. orientation
     * holds the last device-rotation bucket (0, 90, 180 or 270) seen by the orientation listener.
     */
    private int surfaceWidth, surfaceHeight, orientation;
    private static final String TAG = "ShortVideoShoot2";
    /**
     * Folder for recorded clips. Both createOutputPath and the Samsung copy in stopRecording write
     * here.
     */
    private final String saveDir = Environment.getExternalStorageDirectory().getPath() + File.separator +
            CommonUtils.getInstance().getStorageDirName() + File.separator + "video";

    // 录制状态
    public enum VideoStatus {
        PREPAREING, //准备中
        WORKING, //录制中
        COMPLETE //录制完成
    }

    // 闪光灯状态
    public enum FlashMode {
        ON, //打开
        OFF, //关闭
        AUTO, //自动
        TORCH //常亮
    }

    public FlashMode getFlashMode() {
        return flashMode;
    }

    /**
     * 提取首帧作为封面图
     */
    public void generateCover(String videoFilePath) {
        //生成封面
        File videoFile = new File(videoFilePath);
        // coverPath is cleared first, so it stays null when the file is missing.
        coverPath = null;
        // A missing file leaves coverPath null and only shows a toast. Callers read coverPath
        // right after this call to learn the outcome.
        if (videoFile.exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoFilePath);
            Bitmap bitmap = media.getFrameAtTime();
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cover folder is created before the stream is opened, because FileOutputStream
            // cannot create missing parent folders. The random UUID name keeps earlier covers from
            // being overwritten.
            String dir = Environment.getExternalStorageDirectory().getPath()
                    + PathConfigConstant.COVER_DIR;
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // 生成动态图片的封面
            String savePath = Environment.getExternalStorageDirectory().getPath()
                    + PathConfigConstant.COVER_DIR +
                    File.separator + UUID.randomUUID().toString() + ".png";
            // coverPath is assigned before the write and set back to null in the catch, so it
            // names a file only when compress and close succeed.
            coverPath = savePath;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(savePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                new File(savePath).delete();
                coverPath = null;
                showToastWithType("生成封面图失败", TOAST_KIND_TWO);
            }
        } else {
            showToastWithType("视频路径不存在", TOAST_KIND_TWO);
        }
    }

    /**
     * Runs after stopRecording, so videoPath already names the Samsung copy when one was made, and
     * the cover is taken from that file.
     */
    private void finishRecording() {
        shootBtn.setAnimation(null);
        shootBtn.clearAnimation();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 提取第一帧作为封面图
        generateCover(videoPath);
    }

    /**
     * Picks the size whose long/short side ratio is within 0.1 of the surface's, preferring the
     * height closest to h. If no size is that close, it takes the closest height from the whole
     * list. A null or empty list returns null. For example, w=1080 and h=1920 give a target of
     * 1.778. 1920x1080 (ratio 1.778, height diff 840) beats 1280x720 (diff 1200).
     */
    private Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) h / w;
        if (w > h) {
            targetRatio = (double) w / h;
        }
        if (sizes == null) return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        double minDiff2 = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Each size's ratio is taken as long side over short side, matching how targetRatio is
            // built above, so the comparison does not depend on orientation.
            double ratio =(double) size.width/size.height;
            if (size.height >= size.width){
                ratio = (float)size.height / size.width;
            }
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - h) < minDiff2) {
                optimalSize = size;
                minDiff2 = Math.abs(size.height - h);
            }
        }
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }

    /**
     * 创建视频输出文件
     */
    private String createOutputPath(String dir, String format) {
        File dFile = new File(dir);
        if (!dFile.exists()) {
            dFile.mkdirs();
        }
        videoPath = dir + File.separator + "qz" + System.currentTimeMillis() + format;
        return videoPath;
    }

    /**
     * 准备媒体记录器
     */
    private void prepareRecorder() {
        try {
            // The recorder is normally null here, because stopRecording releases it and sets it to
            // null. reset only applies when an old instance is left, for example after onError.
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            } else {
                mediaRecorder.reset();
            }
            // The snapshot is taken before the flash is turned off, so stopRecording can restore
            // the flash mode the user had.
            savedParameters = camera.getParameters();
            setFlashMode(FlashMode.OFF);
            // MediaRecorder requires the camera to be unlocked before setCamera, and stopRecording
            // relocks it with reconnect. The order of the calls below follows the MediaRecorder
            // state machine: sources, then output format, then encoders and size, then output
            // file, then prepare.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
             // 设置来自相机的视频
             mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 音频质量配置
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 视频质量配置
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 视频分辨率
            mediaRecorder.setVideoSize(640, 480);
            // 设置比特率
            mediaRecorder.setVideoEncodingBitRate(1 * 1024 * 1024);
            // Fixed at 90 degrees whatever the camera facing or device orientation is.
            mediaRecorder.setOrientationHint(90);
            // 输出文件
            mediaRecorder.setOutputFile(createOutputPath(saveDir, ".mp4"));
            mediaRecorder.prepare();
            mediaRecorder.setOnErrorListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the camera is released but mediaRecorder stays non-null. startRecorder
            // then calls start on it, which throws, and the catch there resets the screen.
            releaseCamera();
        }
    }

    /**
     * Registers for the bus event handled by getEventMessage. onDestroy unregisters it.
     */
    private void initView() {
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        BusFactory.getBus().register(this);
        resetToPreparing();
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.micro_short_video_shoot_btn_scale);
    }

    /**
     * 打开摄像头
     */
    private void openCamera() {
        if (camera != null) {
            releaseCamera();
        }
        try {
            // 判断前后置摄像头是否可用
            if (!hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK) && !hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                Toast.makeText(this, "未发现有可用摄像头", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!hasCamera(cameraFacing)) {
                Toast.makeText(this, cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK? "后置摄像头不可用"  : "前置摄像头不可用", Toast.LENGTH_SHORT).show();
                return;
            }
            camera = Camera.open(cameraFacing);
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    /**
     * 释放相机
     */
    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置相机预览和拍照参数
     */
    private void configureCameraParameters() throws RuntimeException {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // 设置预览大小
            Camera.Size preViewSize = getOptimalSize(parameters.getSupportedPreviewSizes(), surfaceWidth, surfaceHeight);
            if (preViewSize != null) {
                parameters.setPreviewSize(preViewSize.width, preViewSize.height);
            }
            // 设置拍照大小
            Camera.Size pictureSize = getOptimalSize(parameters.getSupportedPictureSizes(), surfaceWidth, surfaceHeight);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            // 设置照片的格式
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setJpegQuality(100);
            parameters.setJpegThumbnailQuality(100);
            // 设置自动聚焦
            List<String> list = parameters.getSupportedFocusModes();
            if (list.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            // 设置闪光灯状态
            setFlashMode(flashMode);
            enableOrientationListener();
        }

    }

    /**
     * 显示完成状态
     */
    @SuppressLint("SetTextI18n")
    private void showCompleteState(int recordTime) {
        shootNext.setVisibility(View.VISIBLE);
        shootCancel.setVisibility(View.VISIBLE);
        shootLocal.setVisibility(View.GONE);
        shootTips.setText(recordTime + "s");
        shootBtn.setImageResource(R.color.white);

        status = VideoStatus.COMPLETE;
        finishRecording();
    }

    /**
     * 重置为准备状态
     */
    private void resetToPreparing() {
        // A recording that ends here stops its countdown and button animation.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        shootBtn.clearAnimation();
        shootNext.setVisibility(View.GONE);
        shootCancel.setVisibility(View.GONE);
        shootLocal.setVisibility(View.VISIBLE);
        cameraSwitch.setVisibility(View.VISIBLE);
        // Progress starts again at zero for the next take.
        recordTime = 0;
        progressBar.setProgress(recordTime);
        shootTips.setText("拍摄视频");
        shootBtn.setImageResource(R.color.white);
        status = VideoStatus.PREPAREING;
    }

    /**
     * 开始录制
     */
    @SuppressLint("SetTextI18n")
    private void startRecording() {
        // Set before startRecorder, because a failure there calls resetToPreparing, and that
        // change is what the check below detects.
        status = VideoStatus.WORKING;
        // 更新状态
        shootLocal.setVisibility(View.GONE);
        cameraSwitch.setVisibility(View.GONE);
        shootTips.setText("0s");
        // 倒计时
        startCountDown();
        // 启动录制器
        startRecorder();
        if (status != VideoStatus.WORKING) {
            return;
        }
        shootBtn.setImageResource(R.color.micro_short_video_blue);
        shootBtn.startAnimation(scaleAnimation);
    }

    /**
     * 启动屏幕方向监听器
     */
    private void enableOrientationListener() {
        // A new listener is created and enabled each time the parameters are configured, and the
        // previous one is disabled first.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                int newOrientation;
                // Sorts the sensor angle into four 90-degree buckets; for example, 100 becomes 90.
                // ORIENTATION_UNKNOWN (-1, device lying flat) falls to the last branch and becomes
                // 0.
                if (rotation >= 0 && rotation <= 45 || rotation > 315) {
                    newOrientation = 0;
                } else if (rotation > 45 && rotation <= 135) {
                    newOrientation = 90;
                } else if (rotation > 135 && rotation <= 225) {
                    newOrientation = 180;
                } else if (rotation > 225 && rotation <= 315) {
                    newOrientation = 270;
                } else {
                    newOrientation = 0;
                }
                // Parameters are written only when the bucket changes, not on every sensor event.
                if (newOrientation == orientation) {
                    return;
                }
                orientation = newOrientation;
                updatePreviewRotation();
            }
        };
        orientationEventListener.enable();
    }

    @Override
    public int getLayoutId() {
       // requestWindowFeature takes effect only if it runs before the content view is set.
       super.requestWindowFeature(Window.FEATURE_NO_TITLE);
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
               WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.micro_activity_short_video_shoot2;
    }

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    @Override
    public void initData() {

    }

    /**
     * Any finishActivity event posted on the bus closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Event.finishActivity finishActivity) {
        if (finishActivity != null) {
            finish();
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A null or empty selection only shows the toast.
        if (requestCode == REQUEST_SELECT_VIDEO) {
            // 视频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // 跳转发布界面
                LocalMedia selectLocal = selectList.get(0);
                String videoPath = selectLocal.getPath();
                // The cover is built from the picked file before videoPath is replaced. coverPath
                // may be null in the bundle if that failed.
                generateCover(videoPath);
                this.videoPath = videoPath;
                Bundle bundle = new Bundle();
                bundle.putString("path", this.videoPath);
                bundle.putString("cover", coverPath);
                bundle.putString("id", activityId);
                RouterManager.navigate("/micro/short_video_upload", bundle);
            } else {
                showToastWithType("视频出错，请重新选取！", 4);
            }
        }
    }

    /**
     * Unregisters from the bus, stops the timer and the listener, then frees the camera and the
     * recorder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        releaseCamera();
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * 录制发生错误时重置录制器
     */
    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        try {
            if (mediaRecorder != null) {
                // 重置录制器的状态
                mediaRecorder.reset();
            }
            resetToPreparing();
            Toast.makeText(ShortVideoShoot2Activity.this, "视频录制出错,请重试", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is freed whenever the screen leaves the foreground. onResume opens it again.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
        if (camera != null) {
            camera.startPreview();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.close_btn, R.id.camera_switch, R.id.shoot_layout, R.id.shoot_local, R.id.shoot_cancel, R.id.shoot_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            finish();
        } else if (id == R.id.camera_switch) {
            switchCamera();
        } else if (id == R.id.shoot_layout) {
            // A COMPLETE state ignores taps, so a finished clip is only left through cancel or
            // next.
            switch (status) {
                case PREPAREING:
                    startRecording();
                    break;
                case WORKING:
                    stopRecording();
                    // stopRecording calls resetToPreparing when it fails, which changes status, so
                    // the complete state is shown only after a clean stop. For example, recordTime
                    // 7000 shows "7s".
                    if (status == VideoStatus.WORKING) {
                        showCompleteState(recordTime / 1000);
                    }
                    break;
                case COMPLETE:
                    break;
            }
        } else if (id == R.id.shoot_local) {
            openPictureSelector();
        } else if (id == R.id.shoot_cancel) {
            status = VideoStatus.PREPAREING;
            // Deletes the recorded or remuxed clip at videoPath. videoPath itself is left
            // unchanged.
            deleteVideoFile();
            resetToPreparing();
            // Restarts the preview after cancel, since stopRecording stopped and restarted it
            // around restoring the parameters. It is skipped when the camera has been released.
            if (camera != null) {
                camera.startPreview();
            }
        } else if (id == R.id.shoot_next) {
            // Opens the upload route with the current clip and cover. This screen stays open until
            // a finishActivity event arrives.
            Bundle bundle = new Bundle();
            bundle.putString("path", videoPath);
            bundle.putString("cover", coverPath);
            bundle.putString("id", activityId);
            RouterManager.navigate("/micro/short_video_upload", bundle);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (camera == null) {
                openCamera();
            }
            if (camera != null) {
                // Uses the holder stored in initView, which is the same one this callback
                // receives.
                camera.setPreviewDisplay(this.surfaceHolder);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ShortVideoShoot2Activity.this, "打开相机失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
        // Stored before configureCameraParameters because getOptimalSize reads these fields.
        surfaceWidth = width;
        surfaceHeight = height;
        try {
            configureCameraParameters();
        } catch (Exception e) {
        }
        updatePreviewRotation();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }

    /**
     * 启动Camera录制器
     */
    private void startRecorder() {
        if (camera == null) {
            openCamera();
        }
        if (camera == null) {
            return;
        }
        prepareRecorder();
        if (mediaRecorder != null) {
            try {
                mediaRecorder.start();
            } catch (Exception e) {
                e.toString();
                resetToPreparing();
                Toast.makeText(ShortVideoShoot2Activity.this, "视频录制出错,请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 停止录制
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void stopRecording() {
        try {
            // stop is called only while recording. MediaRecorder.stop throws when no valid data
            // was captured, as happens on a very short take, and the catch turns that into the
            // "too short" toast.
            if (status == VideoStatus.WORKING) {
                mediaRecorder.stop();
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            // On devices matched by DeviceUtils.isSamsungDevice the file is converted into a second
            // file, and videoPath then points at that copy. The timestamp is +1 so the new name
            // differs from the source.
            if (DeviceUtils.isSamsungDevice()) {
                // 三星设备录制的视频需要额外处理
                String desVideoPath = saveDir + File.separator + "qz" + (System.currentTimeMillis() + 1) + ".mp4";
                SamSungVideo sam = new SamSungVideo(videoPath, desVideoPath);
                sam.remux();
                videoPath = desVideoPath;
            }
            if (savedParameters != null && camera != null) {
                // reconnect takes the camera lock back from the recorder before the saved
                // parameters are restored. The preview is stopped around setParameters.
                camera.reconnect();
                camera.stopPreview();
                camera.setParameters(savedParameters);
                camera.startPreview();
                savedParameters = null;
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
            showToastWithType("录制时间过短", 4);
            // 如果录屏失败 重置相关状态所有状态
            resetToPreparing();
            deleteVideoFile();
        }
    }

    /**
     * 更新相机方向
     */
    private void updatePreviewRotation() {
        try {
            if (camera != null && camera.getParameters() != null) {
                Camera.Parameters parameters = camera.getParameters();
                int rotation = ((orientation + 90) == 360) ? 0 : (orientation + 90);
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (rotation == 90) {
                        rotation = 270;
                    } else if (rotation == 270) {
                        rotation = 90;
                    }
                }
                parameters.setRotation(rotation);
                camera.setDisplayOrientation(90);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查设备是否存在指定的摄像头
     */
    private boolean hasCamera(int cameraId) {
        int number = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < number; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraId == cameraInfo.facing) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置相机闪光灯状态（打开，关闭，自动，常亮）
     */
    public void setFlashMode(FlashMode mode) {
        // With no open camera both the field and the hardware are left as they were. The mode is
        // set without checking the camera's supported flash modes.
        if (this.camera != null && this.camera.getParameters() != null) {
            this.flashMode = mode;
            Camera.Parameters params = this.camera.getParameters();
            switch (mode) {
                case ON:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    break;
                case OFF:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    break;
                case AUTO:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    break;
                case TORCH:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    break;
                default:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    break;
            }
            this.camera.setParameters(params);
        }
    }

    /**
     * 切换摄像头
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void switchCamera() {
        // The facing is flipped before anything else, so openCamera below opens the other camera.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        // 如果正在录制的时候切换摄像头，先关闭当前的
        if (mediaRecorder != null && status == VideoStatus.WORKING) {
            // A recording in progress is stopped first, because openCamera releases the camera the
            // recorder is using.
            stopRecording();
        }
        openCamera();
        if (camera != null) {
            try {
                configureCameraParameters();
            } catch (Exception e) {
            }
            updatePreviewRotation();

            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void startCountDown() {
        // The timer lasts 60 s and ticks each second. recordTime counts ms, so the progress value
        // is recordTime/100, reaching 590 on the last tick; onFinish then sets it to 6000.
        countDownTimer =new CountDownTimer(60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds to the nearest second. With 58990 ms left, (60000 - 58990 + 500) / 1000 *
                // 1000 = 1000, giving progress 10 and the text "1s".
                recordTime = (int) ((MAX_DURATION_MS - millisUntilFinished + 500) / 1000 * 1000);
                progressBar.setProgress(recordTime / 100);
                // recordTime is always a multiple of 1000 here, so the label is updated on every
                // tick.
                if ((recordTime % 1000) == 0) {
                    shootTips.setText(recordTime / 1000 + "s");
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onFinish() {
                progressBar.setProgress(6000);
                // The recording is stopped before showCompleteState so that the cover is taken
                // from the closed file.
                stopRecording();
                showCompleteState(60);
            }
        }.start();
    }

    /**
     * 切换闪光灯状态（开启，关闭，自动，常亮）
     */
    public FlashMode toggleFlashMode() {
        FlashMode flashMode = getFlashMode();
        if (flashMode == FlashMode.ON) {
            flashMode = FlashMode.OFF;
            setFlashMode(flashMode);
            return flashMode;
        }
        if (getFlashMode() == FlashMode.OFF) {
            flashMode = FlashMode.AUTO;
            setFlashMode(flashMode);
            return flashMode;
        }
        if (getFlashMode() == FlashMode.AUTO) {
            flashMode = FlashMode.TORCH;
            setFlashMode(flashMode);
            return flashMode;
        }
        if (getFlashMode() == FlashMode.TORCH) {
            flashMode = FlashMode.ON;
            setFlashMode(flashMode);
            return flashMode;
        }
        return null;
    }

    /**
     * 删除视频
     */
    private void deleteVideoFile() {
        // A null path, which is the case before any recording, does nothing.
        if (videoPath != null) {
            File file = new File(videoPath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 打开本地视频选择器
     */
    private void openPictureSelector() {
        // Opens the gallery for a single video of 2 to 60 seconds. The result comes back to
        // onActivityResult under REQUEST_SELECT_VIDEO. Recording from the picker is allowed, with
        // a 15-second limit.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .isCamera(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCompress(false)
                .previewVideo(true)
                .isZoomAnim(true)
                .videoMaxSecond(60)
                .videoMinSecond(2)
                .videoQuality(1)
                .recordVideoSecond(15)
                .forResult(REQUEST_SELECT_VIDEO);
    }
}
