/*
 * Drives a full-screen camera screen that previews through a TextureView, records clips of up to a
 * minute with MediaRecorder on a Camera2 session, and passes the clip and a generated cover image
 * on to an upload route. Once the texture is available, onResume or the surface callback resolves
 * camera ids and sizes in setUpCameraOutputs and opens the camera. The open callback then builds a
 * preview session. The shoot button moves a three-state status from preparing to working to
 * complete: it tears down the preview session, builds a record session with the recorder's
 * surface, and rebuilds the preview afterwards. A single-permit semaphore orders camera open and
 * close, and camera callbacks run on a HandlerThread that is created in onResume and joined in
 * onPause. A gallery pick takes the same route to upload, using the picked file instead of a
 * recorded one.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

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
import com.luck.picture.lib.shootbutton.CameraUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频拍摄页面
 */
@Route(path = "/micro/short_video_shoot")
public class ShortVideoShootActivity extends BaseActivity implements TextureView.SurfaceTextureListener {
  /**
   * Maps a display rotation constant to the clockwise rotation, in degrees, that output needs on a
   * sensor mounted at 270 degrees; the table on the next line does the same for 90 degrees. Both
   * tables are filled in the static block below.
   */
  private static final SparseIntArray ORIENTATION_HINT_270 = new SparseIntArray();
  private static final SparseIntArray ORIENTATION_HINT_90 = new SparseIntArray();
  /**
   * Only these two sensor orientations are matched by the switches in createCameraPreviewSession
   * and setUpMediaRecorder. Any other value leaves the JPEG orientation and the recorder's
   * orientation hint unset.
   */
  private static final int ORIENTATION_90 = 90;
  private static final int ORIENTATION_270 = 270;
  /** 录制的最大时长 **/
  private static final long MAX_RECORD_DURATION_MS = 60000L;
  /** 选择视频的请求码 **/
  public static final int REQUEST_CODE_PICK_VIDEO = 155;

  /**
   * Points at the background thread's looper. It is non-null only between startBackgroundThread
   * and stopBackgroundThread, and it is handed to every camera callback and session call.
   */
  private Handler backgroundHandler;
  private MediaRecorder mediaRecorder;
  private CameraDevice cameraDevice;
  private CameraCaptureSession captureSession;
  /**
   * captureRequest is the still-capture request built with the preview session. previewRequest is
   * the preview request that onConfigured sends as the repeating request.
   */
  private CaptureRequest captureRequest, previewRequest;
  /**
   * Shared by preview, record and zoom. Each session builder replaces it, and handlePinchZoom
   * edits whichever builder the current session uses, so the crop is applied to that session.
   */
  private CaptureRequest.Builder requestBuilder;
  /**
   * Chosen by setUpCameraOutputs. It sizes the texture buffer, the ImageReader and the recorder's
   * video, so all three outputs agree.
   */
  private Size previewSize, pictureSize;
  private HandlerThread backgroundThread;
  /**
   * Both flags are reset to false in each onResume, so the screen always reopens on the back
   * camera with the torch off.
   */
  private boolean flashOn = false;
  private boolean useFrontCamera = false;
  // 前置摄像头
  private String frontCameraId;
  // 后置摄像头
  private String backCameraId;
  /**
   * Created with each preview session and closed by closeCaptureSession, so it lives no longer
   * than the session it feeds.
   */
  private ImageReader imageReader;
  // 输出文件路径
  private String outputPath;
  // 封面路径
  private String coverPath;
  // 视频路径
  private final String videoDir =
          Environment.getExternalStorageDirectory().getPath() + File.separator +
                  CommonUtils.getInstance().getAppDirName() + File.separator + "video";
  // 图片路径
  private final String pictureDir =
          Environment.getExternalStorageDirectory().getPath() + File.separator +
                  CommonUtils.getInstance().getAppDirName() + File.separator + "picture";
  /**
   * One permit guards camera opening. openCamera takes it and the state callback gives it back, so
   * a closeCamera call that arrives while an open is pending blocks until the callback fires.
   */
  private Semaphore cameraLock = new Semaphore(1);
  private Integer sensorOrientation;
  private int viewWidth;
  private int viewHeight;
  private CameraCharacteristics cameraCharacteristics;
  // 录制按钮动画
  public Animation shootAnimation = null;
  /**
   * Elapsed recording time, rounded to whole seconds by the timer and kept in milliseconds. It is
   * zeroed by resetUiToPreparing and read when the user stops recording, to label the clip length.
   */
  private int recordedMillis = 0;
  private CountDownTimer recordTimer;
  @Autowired(name = "id")
  public String activityId;
  @BindView(R2.id.texture_view)
  public AutoFitTextureView mTextureView;
  @BindView(R2.id.shoot_btn)
  public RoundedImageView shootBtn;
  @BindView(R2.id.shoot_tips)
  public TextView shootTips;
  @BindView(R2.id.camera_switch)
  public ImageView cameraSwitch;
  @BindView(R2.id.shoot_next)
  public ImageView shootNext;
  @BindView(R2.id.shoot_cancel)
  public ImageView shootCancel;
  @BindView(R2.id.progress)
  public ProgressBar progressBar;
  @BindView(R2.id.shoot_local)
  public TextView shootLocal;
  // 视频录制状态
  private VideoStatus status = VideoStatus.PREPAREING;
  /**
   * PREPAREING means idle with a live preview, WORKING means recording, and COMPLETE means a clip
   * is finished and waiting for next or cancel. onViewClicked branches on this value.
   */
  public enum VideoStatus {  // 视频录制状态
    PREPAREING, WORKING, COMPLETE
  }
  // 双指缩放手势
  public float lastPinchSpacing;
  /**
   * Counts pinch steps in hundredths of the possible crop, from 0 up to maxZoom. Spreading the
   * fingers raises it by one per move event, and pinching lowers it, but not below 1.
   */
  public int zoomLevel = 0;
  /**
   * Stays null until the first pinch, is then passed into each record request, and is emptied in
   * onResume.
   */
  public Rect cropRegion;

  static {
    // With a 90-degree sensor, the hint falls by 90 for each quarter turn of the display, mod 360.
    // ROTATION_0 gives 90 and ROTATION_270 gives 180.
    ORIENTATION_HINT_90.append(Surface.ROTATION_0, 90);
    ORIENTATION_HINT_90.append(Surface.ROTATION_90, 0);
    ORIENTATION_HINT_90.append(Surface.ROTATION_180, 270);
    ORIENTATION_HINT_90.append(Surface.ROTATION_270, 180);

    // With a 270-degree sensor, the hint likewise falls by 90 per quarter turn, from 270 at
    // ROTATION_0 down to 0 at ROTATION_270.
    ORIENTATION_HINT_270.append(Surface.ROTATION_0, 270);
    ORIENTATION_HINT_270.append(Surface.ROTATION_90, 180);
    ORIENTATION_HINT_270.append(Surface.ROTATION_180, 90);
    ORIENTATION_HINT_270.append(Surface.ROTATION_270, 0);
  }

  /**
   * Window features must be requested before content is set, which is why the no-title and
   * full-screen flags are applied here, ahead of returning the layout id.
   */
  @Override
  public int getLayoutId() {
    // 隐藏标题
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // 隐藏状态栏
    getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    return R.layout.micro_activity_short_video_shoot;
  }

  /**
   * 初始化view
   */
  @Override
  public void initViews() {
    setupViews();
  }

  /**
   * 初始化数据
   */
  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public void initData() {
    // Only the touch listener is set here. The surface listener and camera opening wait for
    // onResume, which needs the background thread that onResume starts.
    setTouchListener();
  }

  /**
   * 接收关闭页面事件
   * @param event 事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getEventMessage(Event.finishActivity event) {
    if (event != null) {
      finish();
    }
  }

  /**
   * 初始化view
   */
  private void setupViews() {
    // Registers for the bus so that getEventMessage can close this screen. onDestroy unregisters
    // it.
    BusFactory.getBus().register(this);
    // Needs the bound views, so it must run after view binding; it sets status to PREPAREING as
    // the starting state.
    resetUiToPreparing();
    shootAnimation = AnimationUtils.loadAnimation
            (this, R.anim.micro_short_video_shoot_btn_scale);
  }

  /**
   * 打开相册选择视频
   */
  private void openPictureSelector() {
    // Opens the library's gallery for a single video between 2 and 60 seconds long. The result
    // arrives in onActivityResult under REQUEST_CODE_PICK_VIDEO.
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
            .forResult(REQUEST_CODE_PICK_VIDEO);
  }

  /**
   * 切换前置，后置摄像头
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public void switchCamera() {
    // The old device is closed before the other camera opens. Its session and reader are not
    // closed here; the next onOpened runs createCameraPreviewSession, which closes them.
    if (null != cameraDevice) {
      cameraDevice.close();
      cameraDevice = null;
    }
    // The flag must flip before setUpCameraOutputs, because that method reads it to decide which
    // camera's characteristics, preview size and sensor orientation to load.
    if (useFrontCamera) { // 切前置为后置
      useFrontCamera = false;
      // 使用后置摄像头
      setUpCameraOutputs(viewWidth, viewHeight);
      openCamera(backCameraId);
    } else { // 切后置为前置
      useFrontCamera = true;
      // 使用前置摄像头
      setUpCameraOutputs(viewWidth, viewHeight);
      openCamera(frontCameraId);
    }
  }

  /**
   * 生成封面图
   * @param videoPath 视频路径
   */
  public void generateCoverImage(String videoPath){
    // Always sets coverPath: to the written PNG on success, or to null when the file is missing or
    // the write fails. Callers read coverPath straight after the call.
    File videoFile = new File(videoPath);
    coverPath = null;
    if (videoFile.exists()) {
      MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
      mediaMetadataRetriever.setDataSource(videoPath);
      // Grabs a frame with no time argument. If the retriever returns null, the compress below
      // throws, and the catch block deletes the file and clears coverPath.
      Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
      try {
        mediaMetadataRetriever.release();
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Creates the cover directory on first use. The file name is a random UUID, so covers from
      // repeated calls never overwrite one another.
      String coverDir = Environment.getExternalStorageDirectory().getPath() + PathConfigConstant.COVER_IMAGE_DIR;
      File file = new File(coverDir);
      if (!file.exists()) {
        file.mkdirs();
      }
      String fileName = UUID.randomUUID().toString() + ".png";
      coverPath = Environment.getExternalStorageDirectory().getPath() + PathConfigConstant.COVER_IMAGE_DIR + File.separator + fileName;
      try {
        FileOutputStream fileOutputStream = new FileOutputStream(coverPath);
        try {
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } finally {
          fileOutputStream.close();
        }
      }catch (Exception exception) {
        exception.printStackTrace();
        new File(coverPath).delete();
        coverPath = null;
        showToastWithType("\u751f\u6210\u5c01\u9762\u56fe\u5931\u8d25", TOAST_KIND_TWO);
      }
    } else {
      showToastWithType("\u89c6\u9891\u8def\u5f84\u4e0d\u5b58\u5728", TOAST_KIND_TWO);
    }
  }

  /**
   * 打开相机
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressLint("MissingPermission")
  private void openCamera(String cameraId) {
    // Does nothing at all without the camera permission. The permit is not taken in that case, so
    // a later closeCamera is not blocked.
    CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

    try {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        return;
      }
      if (null != cameraManager) {
        // Blocks the caller until any earlier open or close gives the permit back. The permit is
        // then released in the state callback, or here if openCamera throws.
        cameraLock.acquire();
        cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
      }
    } catch (CameraAccessException e) {
      // The permit is given back here because no state callback will come after a synchronous
      // access failure.
      cameraLock.release();
      e.getMessage();
      Toast.makeText(this, "\u65e0\u6cd5\u8fde\u63a5\u5230\u62cd\u6444\u8bbe\u5907", Toast.LENGTH_SHORT).show();
    } catch (InterruptedException e) {
      throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
    }
  }

  /**
   * 相机回调监听
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
    @Override
    public void onOpened(@NonNull CameraDevice camera) {
      // The device must be stored before building the session, because createCameraPreviewSession
      // returns early while cameraDevice is null.
      cameraDevice = camera;
      // 预览
      createCameraPreviewSession();
      // 可以进行下一步操作了
      cameraLock.release();
      // This callback runs on the background handler, and setTransform must run on the UI thread.
      if (mTextureView != null) {
        runOnUiThread(() -> configureTransform(mTextureView.getWidth(), mTextureView.getHeight()));
      }
    }

    @Override
    public void onDisconnected(@NonNull CameraDevice camera) {
      // Releases the permit taken by the pending open, whichever of the three callbacks fires
      // first.
      cameraLock.release();
      camera.close();
      cameraDevice = null;
    }

    @Override
    public void onError(@NonNull CameraDevice camera, int error) {
      cameraLock.release();
      camera.close();
      cameraDevice = null;
      // A device error ends the screen. It is not retried.
      finish();
    }
  };

  /**
   * 开启后台线程
   */
  private void startBackgroundThread() {
    // Each onResume makes a new thread; callbacks queued on the handler run on it in order.
    backgroundThread = new HandlerThread("CameraBackground");
    backgroundThread.start();
    // 获取到子线程的Looper,创建backgroundHandler
    backgroundHandler = new Handler(backgroundThread.getLooper());
  }

  /**
   * 关闭后台线程
   */
  private void stopBackgroundThread() {
    // quitSafely lets messages already queued run, and join waits for them. This is why onPause
    // closes the camera first: the close callbacks can still be delivered before the thread ends.
    backgroundThread.quitSafely();
    try {
      backgroundThread.join();
      backgroundThread = null;
      backgroundHandler = null;
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * 关闭Camera
   */
  private void closeCamera() {
    try {
      // Waits out any pending open, then keeps the permit for the whole teardown. The finally
      // block gives it back even when the wait is interrupted.
      cameraLock.acquire();
      // The session is closed before the device, and the recorder is released last.
      closeCaptureSession();
      if (null != cameraDevice) {
        cameraDevice.close();
        cameraDevice = null;
      }
      if (null != mediaRecorder) {
        mediaRecorder.release();
        mediaRecorder = null;
      }
    } catch (InterruptedException e) {
      e.getMessage();
      throw new RuntimeException("Interrupted while trying to lock camera closing.");
    } finally {
      cameraLock.release();
    }
  }

  /**
   * 关闭CameraCaptureSession 会话
   */
  private void closeCaptureSession() {
    // Every session rebuild, and savePhoto, goes through this method, so the session and its
    // ImageReader are always dropped together.
    if (captureSession != null) {
      captureSession.close();
      captureSession = null;
    }
    if (imageReader != null) {
      imageReader.close();
      imageReader = null;
    }
  }

  /**
   * SurfaceTexture创建后的回调，打开相机
   * @param surface
   * @param width
   * @param height
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    // The view size is kept so that switchCamera can rerun setUpCameraOutputs later, outside of
    // this callback.
    viewWidth = width;
    viewHeight = height;
    setUpCameraOutputs(width, height);
    openCamera(backCameraId);
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    configureTransform(width, height);
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // closeCamera runs only while a device is open. Returning false leaves releasing the
    // SurfaceTexture to the caller, per the TextureView contract.
    if (null != cameraDevice) {
      closeCamera();
      cameraDevice = null;
    }
    return false;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {

  }

  /**
   * 配置camera属性
   * @param width
   * @param height
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void setUpCameraOutputs(int width, int height) {
    CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
    try {
      // Index 0 of the camera id list is treated as the back camera and index 1, when present, as
      // the front one. With a single camera both ids name it.
      backCameraId = cameraManager.getCameraIdList()[0];
      frontCameraId = cameraManager.getCameraIdList().length > 1 ? cameraManager.getCameraIdList()[1] : backCameraId;
      // The characteristics kept here are also what handlePinchZoom reads for its zoom limits, so
      // after a switch, zoom follows the new camera.
      if (useFrontCamera) {
        cameraCharacteristics = cameraManager.getCameraCharacteristics(frontCameraId);
      } else {
        cameraCharacteristics = cameraManager.getCameraCharacteristics(backCameraId);
      }
      StreamConfigurationMap map = cameraCharacteristics.get(
              CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
      sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

      // A null map throws a RuntimeException that the catches below do not handle.
      if (map == null) {
        throw new RuntimeException("Cannot get available preview/video sizes");
      }
      // 预览
      previewSize = CameraUtil.findOptimalSize(map.getOutputSizes(SurfaceTexture.class),
              width, height, 1000);
      // 横屏
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // In portrait, width and height are swapped, because preview sizes are given in sensor
        // (landscape) terms. For example, a 1920x1080 preview sets an aspect of 1080:1920.
        mTextureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
      } else {
        mTextureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
      }
      // Runs again here because previewSize has just changed. configureTransform does nothing
      // while previewSize is still null.
      configureTransform(width, height);
      // Any older recorder is released and replaced, so each camera setup starts with a new
      // MediaRecorder.
      if (null != mediaRecorder) {
        mediaRecorder.release();
      }
      mediaRecorder = new MediaRecorder();
    } catch (CameraAccessException e) {
      e.getMessage();
      Toast.makeText(this, "\u65e0\u6cd5\u83b7\u53d6\u5230\u62cd\u6444\u8bbe\u5907", Toast.LENGTH_SHORT).show();
    } catch (NullPointerException e) {
      e.getMessage();
    }
  }

  /**
   * 根据屏幕旋转方向调整预览的变换矩阵
   * @param width
   * @param height
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void configureTransform(int width, int height) {
    // Returns early until setUpCameraOutputs has chosen a size. The open callback calls this again
    // once the size exists.
    if (null == mTextureView || null == previewSize) {
      return;
    }
    int rotation = getWindowManager().getDefaultDisplay().getRotation();
    Matrix matrix = new Matrix();
    RectF viewRect = new RectF(0, 0, width, height);
    // The buffer rectangle has its width and height swapped to match how the preview buffer lies
    // against the portrait view.
    RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
    float centerX = viewRect.centerX();
    float centerY = viewRect.centerY();
    // Only landscape rotations get a transform. For ROTATION_0 and ROTATION_180, the identity
    // matrix is set, which clears any earlier transform.
    if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
      bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
      matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
      // Scales so the buffer covers the view. For example, a 1920x1080 view with a 1280x720
      // preview gives max(1080/720, 1920/1280), which is 1.5.
      float scale = Math.max((float) height / previewSize.getHeight(),
              (float) width / previewSize.getWidth());
      matrix.postScale(scale, scale, centerX, centerY);
      // ROTATION_90 is 1 and ROTATION_270 is 3, so this rotates by -90 or +90 degrees around the
      // view's centre.
      matrix.postRotate(90 * (rotation - 2), centerX, centerY);
    }
    mTextureView.setTransform(matrix);
  }

  /**
   * 设置自动控制模式
   * @param builder
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void setControlAutoMode(CaptureRequest.Builder builder) {
    // Used by startRepeatingPreview on whichever builder is current, preview or record.
    builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
  }

  /**
   * 视频预览
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void createCameraPreviewSession() {
    // Every caller leans on this guard. Before the camera opens, or once the texture is gone, the
    // call is a no-op.
    if (null == cameraDevice || !mTextureView.isAvailable() || null == previewSize) {
      return;
    }
    try {
      // An open session must be closed before createCaptureSession is asked for a new one with a
      // new set of surfaces.
      closeCaptureSession();
      List<Surface> surfaces = new ArrayList<>();
      // 使用TextureView预览相机数据
      SurfaceTexture texture = mTextureView.getSurfaceTexture();
      // The buffer size must match previewSize before the Surface is wrapped, or the preview
      // stream would use the texture's default size.
      texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
      // The preview builder is kept in requestBuilder, so that zoom and startRepeatingPreview act
      // on this session's request.
      requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
      Surface previewSurface = new Surface(texture);
      requestBuilder.addTarget(previewSurface);
      surfaces.add(previewSurface);
      // 拍照
      CaptureRequest.Builder builder = cameraDevice.createCaptureRequest
              (CameraDevice.TEMPLATE_STILL_CAPTURE);
      // A still-capture request is built alongside the preview and stored in captureRequest. Its
      // ImageReader surface is added to the session's outputs.
      builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
      builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
      int rotation = getWindowManager().getDefaultDisplay().getRotation();
      // Auto-unboxes sensorOrientation, which is read by setUpCameraOutputs. It throws if that
      // value was never set.
      switch (sensorOrientation) {
        case ORIENTATION_90:
          builder.set(CaptureRequest.JPEG_ORIENTATION,
                  ORIENTATION_HINT_90.get(rotation));
          break;
        case ORIENTATION_270:
          builder.set(CaptureRequest.JPEG_ORIENTATION,
                  ORIENTATION_HINT_270.get(rotation));
          break;
      }
      // createImageSurface must run after previewSize is known, because the reader uses the same
      // size in JPEG format.
      Surface imageSurface = createImageSurface();
      builder.addTarget(imageSurface);
      surfaces.add(imageSurface);
      captureRequest = builder.build();

      cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback(){
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
          try {
            // startRepeatingPreview sends requestBuilder with control mode set to auto. The next
            // line then replaces that with previewRequest, which was built before the mode was
            // set.
            previewRequest = requestBuilder.build();
            captureSession = session;
            startRepeatingPreview();
            // Both calls run on the background handler, and any failure is only printed.
            captureSession.setRepeatingRequest(previewRequest, null, backgroundHandler);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
          Toast.makeText(ShortVideoShootActivity.this, "Failed",
                  Toast.LENGTH_SHORT).show();
        }
      }, backgroundHandler);
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
  }

  /**
   * 创建拍照输出窗口
   * @return
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private Surface createImageSurface() {
    // Holds at most two images at once. handleCapturedImage closes each one right after copying
    // it, which frees the slot.
    imageReader = ImageReader.newInstance(previewSize.getWidth(),
            previewSize.getHeight(), ImageFormat.JPEG , 2);
    imageReader.setOnImageAvailableListener(reader -> handleCapturedImage(reader), backgroundHandler);
    return imageReader.getSurface();
  }

  /**
   * 处理拍照数据
   * @param reader
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void handleCapturedImage(ImageReader reader) {
      // Runs on the background thread for each JPEG. The first plane of a JPEG image holds the
      // whole compressed file.
      Image image = reader.acquireNextImage();
      ByteBuffer buffer = image.getPlanes()[0].getBuffer();
      byte[] bytes = new byte[buffer.remaining()];
      buffer.get(bytes); // 复制数据到bytes
      // Closed only once the bytes are copied out, since the buffer belongs to the image.
      image.close();
      savePhoto(bytes);
  }

  /**
   * 保存拍摄的照片
   * @param data
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void savePhoto(byte[] data) {
    BufferedOutputStream outputPhoto;
    try {
      // 设置图片的路径
      outputPhoto = new BufferedOutputStream(new FileOutputStream(
              createOutputFile(pictureDir, ".jpg")));
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return;
    }
    // Front-camera shots are decoded, flipped horizontally and re-encoded at quality 100.
    // Back-camera bytes are written out as they came.
    if (useFrontCamera) {
      Bitmap bitmap = BitmapFactory.decodeByteArray(data,0, data.length);
      Bitmap mirrored = mirrorBitmap(bitmap);
      mirrored.compress(Bitmap.CompressFormat.JPEG, 100, outputPhoto);
      mirrored.recycle();
    } else  {
      // Back-camera JPEG bytes are written unchanged, so any orientation is whatever the
      // JPEG_ORIENTATION request set.
      try {
        outputPhoto.write(data);
      } catch (IOException e){
        e.printStackTrace();
      }
    }
    try {
      outputPhoto.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // Closes the session and reader after the save. The UI-thread call that follows rebuilds the
    // preview through onRecordTooShort.
    closeCaptureSession();
    // 显示录制太短
    runOnUiThread(() -> onRecordTooShort());
  }

  /**
   * 将bitmap做镜像处理
   * @param bitmap
   * @return
   */
  private Bitmap mirrorBitmap(Bitmap bitmap) {
    Matrix matrix = new Matrix();
    // Scaling x by -1 mirrors the image. createBitmap then places the result back at positive
    // coordinates.
    matrix.postScale(-1, 1);
    //传入原图像，即可输出镜像图片
    Bitmap mirrorBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
            bitmap.getHeight(), matrix, true);
    // Recycles the source bitmap, so after this call only the returned bitmap may be used.
    bitmap.recycle();
    return mirrorBitmap;
  }

  /**
   * 配置MediaRecorder，视频方向由SENSOR_ORIENTATION和当前设备旋转方向决定。
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void setUpMediaRecorder() throws IOException {
    // Returns the recorder to its initial state, so it can be configured again after an earlier
    // recording or a failed prepare.
    mediaRecorder.reset();

    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
    // The order of the calls follows MediaRecorder's state machine: sources, then output format,
    // then output file, sizes and encoders, and prepare last.
    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    // Also sets outputPath through createOutputFile, so the path of the clip being recorded is
    // known for cleanup and upload.
    mediaRecorder.setOutputFile(createOutputFile(videoDir, ".mp4"));
    mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
    mediaRecorder.setVideoFrameRate(20);
    mediaRecorder.setVideoSize(previewSize.getWidth(), previewSize.getHeight());
    mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

    // The hint comes from the same tables as JPEG_ORIENTATION. For example, with a 90-degree
    // sensor at ROTATION_0, the clip is tagged with 90.
    int rotation = getWindowManager().getDefaultDisplay().getRotation();
    switch (sensorOrientation) {
      case ORIENTATION_90:
        mediaRecorder.setOrientationHint(ORIENTATION_HINT_90.get(rotation));
        break;
      case ORIENTATION_270:
        mediaRecorder.setOrientationHint(ORIENTATION_HINT_270.get(rotation));
        break;
    }
    // prepare creates the input Surface that createRecordSession fetches next, so it must run
    // first.
    mediaRecorder.prepare();
  }

  /**
   * 设置输出文件路径
   * @return
   */
  private String createOutputFile(String pathDir, String suffix) {
    // Makes the directory on first use. Names end with the current millisecond, so two calls in
    // the same millisecond give the same path.
    File dir = new File(pathDir);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    // 文件路径
    outputPath = pathDir + File.separator + "qz" + System.currentTimeMillis() + suffix;
    // Also stored in outputPath, so the last file created, video or photo, is what deleteVideoFile
    // and the upload bundle refer to.
    return outputPath;
  }

  /**
   * 摄像机预览界面上支持缩放功能
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public void handlePinchZoom(MotionEvent event){
    try{
      // The maximum digital zoom times ten. For a 4x camera it is 40, and it caps zoomLevel.
      float maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) * 10;
      Rect m = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
      event.getAction();
      float currentFingerSpacing;
      // Only multi-touch events change the zoom. Single-finger events still fall through and
      // resend the current request.
      if (event.getPointerCount() > 1) {
        // 多点触摸
        currentFingerSpacing = getFingerSpacing(event);
        // The first two-finger event only records a spacing. Because lastPinchSpacing is never
        // reset to zero, a later gesture compares against the last gesture's final spacing.
        if (lastPinchSpacing != 0) {
          // 开始执行预览缩放
          if (currentFingerSpacing > lastPinchSpacing){//判断当前值和最后一个值的大小，增大焦距
            // One step per move event, whatever the distance moved.
            if (maxZoom > zoomLevel){
              zoomLevel ++;
            }
          } else if (currentFingerSpacing < lastPinchSpacing){//判断现在双指的距离若小于原来的距离，则焦距变小
            // Zoom never steps below 1 once a pinch has started. The 0 value only comes from the
            // start or from onResume.
            if (zoomLevel > 1){
              zoomLevel --;
            }
          }
          // The smallest crop allowed at maximum zoom. For example, with a 4000x3000 array and
          // maxZoom 40, it is 100x75, so difW is 3900 and difH is 2925.
          int minW = (int) (m.width() / (maxZoom));
          int minH = (int) (m.height() / (maxZoom));
          int difW = m.width() - minW;
          int difH = m.height() - minH;
          // Each step trims one hundredth of the difference, rounded down. At zoomLevel 5, cropW
          // is min(39*5, 1950), which is 195. The crop is capped at half the difference.
          int cropW = Math.min(difW / 100 * zoomLevel, difW / 2);
          int cropH = Math.min(difH / 100 * zoomLevel, difH / 2);
          // Rounds down to a multiple of 4. For example, 195 minus (195 & 3) gives 192.
          cropW -= cropW & 3;
          cropH -= cropH & 3;
          // 裁剪矩形边界
          cropRegion = new Rect(cropW, cropH, m.width() - cropW, m.height() - cropH);
          // The crop is centred on the active array, so zoom always stays on the middle of the
          // frame.
          requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }
        // Updated on every multi-touch event, so the next step compares with the latest spacing.
        lastPinchSpacing = currentFingerSpacing;
      }
      // 非阻塞重复请求设置
      try {
        // Sends the edited builder as the repeating request, so the new crop takes effect on the
        // live session. The callback does nothing beyond its superclass.
        captureSession.setRepeatingRequest(requestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
          @Override
          public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
          }
        }, null);
      } catch (Exception e) {
        if (e.getMessage() != null) {
          e.getMessage();
        }
        e.printStackTrace();
      }
    } catch (Exception e){
      if (e.getMessage() != null) {
        e.getMessage();
      }
      // Any outer failure, such as a missing session or missing characteristics on a stray touch,
      // becomes an unchecked exception thrown from the touch handler.
      throw new RuntimeException("can not access camera.", e);
    }
  }

  /**
   * 计算两指之间的距离
   * @param event
   * @return
   */
  private float getFingerSpacing(MotionEvent event) {
    // The distance between the first two pointers, by Pythagoras. It is only called when at least
    // two pointers are down.
    float x = event.getX(0) - event.getX(1);
    float y = event.getY(0) - event.getY(1);
    return (float) (Math.sqrt(x * x + y * y));
  }


  /**
   * 设置触摸监听
   */
  @SuppressLint("ClickableViewAccessibility")
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void setTouchListener() {
    // Every touch on the preview goes to the zoom handler.
    mTextureView.setOnTouchListener((v, event) -> onPreviewTouch(v, event));
  }

  /**
   * 处理预览屏幕触摸事件
   * @param v
   * @param event
   * @return
   */
  private boolean onPreviewTouch(View v, MotionEvent event) {
    // 缩放操作
    handlePinchZoom(event);
    // Consumes every touch, so the preview view never passes touches on.
    return true;
  }

  /**
   * 显示录制时间过短
   */
  private void onRecordTooShort() {
    // Deletes whatever outputPath points at, returns the UI to preparing, and starts a new preview
    // session.
    showToastWithType("\u5f55\u5236\u65f6\u95f4\u8fc7\u77ed", 4);
    deleteVideoFile();
    resetUiToPreparing();
    createCameraPreviewSession();
  }

  /**
   * 创建视频录制会话
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void createRecordSession() {
    // When this guard returns early, no recorder is started, yet the caller has already started
    // the timer and set status to WORKING.
    if (null == cameraDevice || !mTextureView.isAvailable() || null == previewSize) {
      return;
    }
    try {
      // The preview session must be gone first, because the record session needs the recorder's
      // surface, which only exists after setUpMediaRecorder.
      closeCaptureSession();
      // 配置MediaRecorder
      setUpMediaRecorder();
      SurfaceTexture texture = mTextureView.getSurfaceTexture();
      texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
      // Replaces the preview builder, so pinch zoom during recording edits the record request.
      requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);

      List<Surface> surfaces = new ArrayList<>();
      // 设置预览surface
      Surface previewSurface = new Surface(texture);
      surfaces.add(previewSurface);
      requestBuilder.addTarget(previewSurface);
      // 设置录制surface
      Surface recordSurface = mediaRecorder.getSurface();
      surfaces.add(recordSurface);
      requestBuilder.addTarget(recordSurface);

      // 闪光灯
      if (flashOn) {
        // Torch mode keeps the light on for the whole clip, rather than flashing once.
        requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
      } else {
        requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
      }
      // The last pinch crop carries over into recording. cropRegion may be null, or empty after
      // onResume.
      requestBuilder.set(CaptureRequest.SCALER_CROP_REGION,cropRegion);

      cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
          // The session is stored before the repeating request starts, because
          // startRepeatingPreview sends its request through captureSession.
          captureSession = session;
          startRepeatingPreview(); // 开始预览
          // 在UI线程开始录制
          runOnUiThread(() -> mediaRecorder.start());
        }
        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
          showToastWithType("Failed", 4);
        }
      }, backgroundHandler);
    } catch (CameraAccessException | IOException e) {
      // On failure, the timer and button animation are stopped and status returns to PREPAREING,
      // which tells startRecording to skip its button changes.
      e.printStackTrace();
      if (recordTimer != null) {
        recordTimer.cancel();
      }
      shootBtn.clearAnimation();
      resetUiToPreparing();
      createCameraPreviewSession();
    }
  }

  /**
   * Counts down a minute with one-second ticks. onFinish stops recording by itself, so a clip
   * cannot run past MAX_RECORD_DURATION_MS.
   */
  private void startRecordTimer() {
    // 倒计时1分钟，间隔1000毫秒
    recordTimer = new CountDownTimer(MAX_RECORD_DURATION_MS, 1000) {
      @SuppressLint("SetTextI18n")
      @Override
      public void onTick(long millisUntilFinished) {
        // Rounds the elapsed time to the nearest second. For example, 57980 ms left gives
        // 60000-57980+500, which is 2520, and that becomes 2000.
        recordedMillis = (int) ((MAX_RECORD_DURATION_MS - millisUntilFinished + 500) / 1000 * 1000);
        // Progress is in tenths of a second: 2000 ms gives 20, and the finish sets 6000 for the
        // full minute.
        progressBar.setProgress(recordedMillis/100);
        // 每超过一秒更新一次状态
        if (recordedMillis % 1000 == 0) {
          shootTips.setText(recordedMillis/1000+ "s");
        }
      }
      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
      @Override
      public void onFinish() {
        // The UI moves to complete before the stop, and the stop rebuilds the preview session.
        progressBar.setProgress(6000);
        showRecordComplete(60);
        stopRecording();
      }
    }.start();
  }

  @SuppressLint("SetTextI18n")
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void startRecording() {
    // Status is set before anything else, so that createRecordSession's failure path can reset it
    // and the check below can notice.
    status = VideoStatus.WORKING;

    shootLocal.setVisibility(View.GONE);
    cameraSwitch.setVisibility(View.GONE);
    shootTips.setText("0s");
    // The timer starts before the session exists. The recorder only starts later, in onConfigured,
    // so the shown time runs slightly ahead of the clip.
    startRecordTimer();
    // 创建视频录制会话
    createRecordSession();
    // The status is back to PREPAREING only if createRecordSession failed synchronously and reset
    // the UI.
    if (status != VideoStatus.WORKING) {
      return;
    }
    shootBtn.setImageResource(R.color.micro_short_video_blue);
    shootBtn.startAnimation(shootAnimation);
  }

  /**
   * 开始预览
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void startRepeatingPreview() {
    // Guards against a closed device. It still needs captureSession and requestBuilder to be set
    // by the session callback.
    if (null == cameraDevice) {
      return;
    }
    try {
      // Control mode is set on the shared builder, so later builds from it, including zoom
      // requests, keep auto mode.
      setControlAutoMode(requestBuilder);
      captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void stopRecording() {
    try {
      // 停止预览并释放MediaRecorder
      captureSession.stopRepeating();
      // Throws if no valid data was recorded. The catch then treats the clip as too short and
      // deletes it.
      mediaRecorder.stop();
      mediaRecorder.reset();

      // Samsung devices get their clip remuxed into a new file named with the time plus one
      // millisecond. outputPath then points at that copy, and the first file is left in place.
      if (DeviceUtils.isSamsungDevice()) {
        // 三星设备特殊处理
        String targetFile = videoDir + File.separator + "qz" + (System.currentTimeMillis() + 1) + ".mp4";
        new SamSungVideo(outputPath, targetFile).remux();
        outputPath = targetFile;
      }

    } catch (Exception e) {
      if (e.getMessage() != null) {
        e.getMessage();
      }
      // On failure, status returns to PREPAREING, so onViewClicked does not show the completed
      // state.
      showToastWithType("\u5f55\u5236\u65f6\u95f4\u8fc7\u77ed", 4);
      resetUiToPreparing();
      deleteVideoFile();
    } finally {
      // Runs on success and on failure. On failure, the file is already deleted, so cover
      // generation shows its toast and clears coverPath.
      resetRecordState();
    }
    // 重新进入预览
    createCameraPreviewSession();
  }

  /**
   * Deletes only a regular file. A null or missing path is ignored.
   */
  private void deleteVideoFile() {
    if (outputPath != null) {
      File file = new File(outputPath);
      if (file.exists() && file.isFile()) {
        file.delete();
      }
    }
  }
  /**
   * 重置录制状态
   */
  private void resetRecordState() {
    // Clearing both the stored and the running animation stops the pulse started in
    // startRecording.
    shootBtn.setAnimation(null);
    shootBtn.clearAnimation();
    if (recordTimer != null) {
      recordTimer.cancel();
    }
    // When the file is missing, generateCoverImage shows a toast and clears coverPath.
    generateCoverImage(outputPath);
  }

  @SuppressLint("SetTextI18n")
  private void showRecordComplete(int second) {
    // Next and cancel are shown only once a clip exists. Status becomes COMPLETE, so further shoot
    // taps are ignored until cancel.
    shootNext.setVisibility(View.VISIBLE);
    shootCancel.setVisibility(View.VISIBLE);
    shootLocal.setVisibility(View.GONE);
    shootTips.setText(second + "s");
    shootBtn.setImageResource(R.color.white);
    status = VideoStatus.COMPLETE;
  }

  /**
   * 重置ui到开始录制状态
   */
  private void resetUiToPreparing() {
    // The single reset used after cancel, short clips and failures. It also zeroes recordedMillis
    // and the progress bar.
    shootNext.setVisibility(View.GONE);
    shootCancel.setVisibility(View.GONE);
    shootLocal.setVisibility(View.VISIBLE);
    cameraSwitch.setVisibility(View.VISIBLE);
    recordedMillis = 0;
    progressBar.setProgress(0);
    shootTips.setText("\u62cd\u6444\u89c6\u9891");
    shootBtn.setImageResource(R.color.white);
    status = VideoStatus.PREPAREING;
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public void onResume() {
    super.onResume();
    // The thread must exist before openCamera, because the open callback and the sessions run on
    // backgroundHandler.
    startBackgroundThread();
    flashOn = false;
    useFrontCamera = false;
    // If the texture already exists, no availability callback will come, so the camera is opened
    // here directly. Otherwise the listener opens it once the texture is ready.
    if (mTextureView.isAvailable()) {
      setUpCameraOutputs(mTextureView.getWidth(), mTextureView.getHeight());
      openCamera(backCameraId);
    } else {
      mTextureView.setSurfaceTextureListener(this);
    }
    // Zoom resets on each resume. The emptied rect object is kept and reused.
    if (cropRegion != null) {
      cropRegion.setEmpty();
      zoomLevel = 0;
    }
  }

  @Override
  public void onPause() {
    // The camera is closed before the thread stops, so its close work can still run on the
    // background handler.
    closeCamera();
    stopBackgroundThread();
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // 释放事件总线
    BusFactory.getBus().unregister(this);
    // Stops the countdown so onFinish cannot fire on a destroyed screen.
    if (recordTimer != null) {
      recordTimer.cancel();
    }
  }

  @OnClick({R2.id.close_btn, R2.id.camera_switch, R2.id.shoot_layout, R2.id.shoot_local,
          R2.id.shoot_cancel, R2.id.shoot_next})
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public void onViewClicked(View view) {
    int viewId = view.getId();
    // 关闭页面
    if (viewId == R.id.close_btn) {
      finish();
    } else if(viewId == R.id.camera_switch) {
      // 切换摄像头
      switchCamera();
    } else if(viewId == R.id.shoot_layout) {
      // The shoot button has no effect in COMPLETE. The user must cancel or go next.
      switch (status) {
        case PREPAREING: // 开始拍摄
          startRecording();
          break;
        case WORKING: // 结束拍摄
          stopRecording();
          // Still WORKING means the stop succeeded. The finished clip's length comes from the last
          // rounded timer tick.
          if (status == VideoStatus.WORKING) {
            showRecordComplete(recordedMillis / 1000);
          }
          break;
        default:
          break;
      }
    } else if(viewId == R.id.shoot_local) { // 打开相册
      openPictureSelector();
    } else if(viewId == R.id.shoot_cancel) {
      // Cancel removes the clip and starts a new preview session on the same camera.
      status = VideoStatus.PREPAREING;
      deleteVideoFile();
      resetUiToPreparing();
      createCameraPreviewSession();
    } else if(viewId == R.id.shoot_next) {
      // The route gets the clip path, cover path and id. The cover may be null if generation
      // failed.
      Bundle bundle = new Bundle();
      bundle.putString("path", outputPath);
      bundle.putString("cover", coverPath);
      bundle.putString("id", activityId);
      RouterManager.navigate("/micro/short_video_upload", bundle);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result code is not checked, so a cancelled pick also reaches this branch; the empty list
    // then gives the error toast.
    if (requestCode == REQUEST_CODE_PICK_VIDEO) {
      // 处理选择结果
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      if (selectList != null && selectList.size() > 0) {
        String path = selectList.get(0).getPath(); // 视频路径
        // The cover is made from the picked file before outputPath is switched to it, so cancel or
        // delete actions later apply to the picked file.
        generateCoverImage(path);
        outputPath = path;
        Bundle bundle = new Bundle();
        bundle.putString("path", outputPath);
        bundle.putString("cover", coverPath);
        bundle.putString("id", activityId);
        RouterManager.navigate("/micro/short_video_upload", bundle);
      } else {
        showToastWithType("\u89c6\u9891\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u9009\u53d6\uff01", 4);
      }
    }
  }

  @Override
  public BaseIViewPresenter createPresenter() {
    // No presenter is created for this screen.
    return null;
  }

  /**
   * 状态栏沉浸
   */
  @Override
  public void configImmersionBar(ImmersionBar immersionBar) {

  }
}
