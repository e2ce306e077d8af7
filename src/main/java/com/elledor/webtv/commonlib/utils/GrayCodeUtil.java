/*
 * QR-code helpers built on ZXing and its capture library. createQrCodeBitmap encodes text into a
 * grey-on-white bitmap with an optional logo scaled into the center. decodeQrCodeFromFile
 * downsamples an image file and decodes it as a 1D, QR or Data Matrix code. setTorchEnabled
 * switches the flash on the camera that CameraManager holds, and setLayoutId stores a layout id in
 * a capture fragment's arguments. The methods are static and share no state.
 */
package com.elledor.webtv.commonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.BitmapLuminanceSource;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.uuzuche.lib_zxing.decoding.DecodeFormatManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 二维码工具类
 */
public class GrayCodeUtil {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = 2;

    /**
     * 生成带Logo的二维码
     */
    public static Bitmap createQrCodeBitmap(String content, int width, int height, Bitmap logoImg) {
        // 内容为空时不生成
        if (TextUtils.isEmpty(content)) {
            // Null or empty content returns null without encoding anything.
            return null;
        }

        try {
            // These offsets stay zero when there is no logo, so the logo rectangle is empty and
            // every pixel takes the matrix branches.
            int logoMarginLeft = 0;
            int logoMarginTop = 0;
            int logoWidth = 0;
            int logoHeight = 0;

            // Example: a 500x500 code with a 200x100 logo gives scale min(0.5, 1) = 0.5. The logo
            // becomes 100x50, with margins of 200 and 225.
            Bitmap destImg = scaleBitmap(logoImg, width, height);

            if (destImg != null) {
                logoWidth = destImg.getWidth();
                logoHeight = destImg.getHeight();
                logoMarginLeft = (width - logoWidth) / 2;
                logoMarginTop = (height - logoHeight) / 2;
            }

            // 设置二维码的一些参数
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The highest error-correction level lets the code still be read with its center
            // covered by the logo, which takes at most a fifth of each side.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of 0 adds no quiet zone, so the modules fill the whole requested size.
            hst.put(EncodeHintType.MARGIN, 0);

            // 生成二维码矩阵信息
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // Row-major buffer: pixel (x, y) sits at index y * width + x.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (x >= logoMarginLeft && x < logoMarginLeft + logoWidth
                            && y >= logoMarginTop && y < logoMarginTop + logoHeight) {
                        int color = destImg.getPixel(x - logoMarginLeft, y - logoMarginTop);
                        // Only fully transparent logo pixels let the code show through. Any other
                        // pixel, even a partly transparent one, is copied as is.
                        if (color == Color.TRANSPARENT) {
                            int qrColor = matrix.get(x, y) ? -1907998 : Color.WHITE;
                            pixels[y * width + x] = qrColor;
                        } else {
                            pixels[y * width + x] = color;
                        }
                    } else if (matrix.get(x, y)) {
                        // 设置二维码模块颜色 #e2e2e2
                        pixels[y * width + x] = -1907998;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 将Logo缩放到二维码宽高的五分之一以内
     * @param bkg 原图
     * @return 缩放后的Bitmap
     */
    private static Bitmap scaleBitmap(Bitmap bkg, int width, int height) {
        if (bkg == null) {
            return null;
        }

        Matrix m = new Matrix();
        // The ratios to one fifth of the width and of the height are computed separately. The
        // smaller one is applied to both axes, so the logo keeps its aspect ratio.
        float sx = (float) width * 1.0f / 5 / bkg.getWidth();
        float sy = (float) height * 1.0f / 5 / bkg.getHeight();
        m.postScale(Math.min(sx, sy), Math.min(sx, sy));

        return Bitmap.createBitmap(bkg, 0, 0, bkg.getWidth(), bkg.getHeight(), m, true);
    }

    /**
     * 开关闪光灯
     */
    public static void setTorchEnabled(boolean enabled) {

        // Does nothing while CameraManager holds no camera; otherwise it sets torch mode or off
        // mode.
        if (enabled) {

            Camera camera = CameraManager.get().getCamera();
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            }
        } else {
            Camera camera = CameraManager.get().getCamera();
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);

            }
        }
    }

    /**
     * Success receives the decoded bitmap and text; failure carries nothing.
     */
    public static interface AnalyzeCallback {

        /**
         * 解析二维码成功
         *
         * @param bitmap 压缩后的bitmap
         * @param result 解析后的二维码数据
         */
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        /**
         * 解析二维码失败
         */
        void onAnalyzeFailed();
    }

    /**
     * 解析二维码图片
     *
     * @param filePath 二维码图片的路径
     * @param callback 二维码解析成功或者失败的回调
     */
    public static void decodeQrCodeFromFile(final String filePath,
                                            final CodeUtils.AnalyzeCallback callback) {
        // 压缩图片后再解析
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置为true不会加载图片到内存，只是读取图片的基础信息，比如宽和高
        options.inJustDecodeBounds = true;
        // 读取图片文件的尺寸
        BitmapFactory.decodeFile(filePath, options);
        // 再次设置为false，需要把图片加载到内存
        options.inJustDecodeBounds = false;

        // 缩放比率
        float ratio = options.outHeight / 400f;
        // Downsampling uses the height alone. For example, 1600 px gives 4, 1000 px truncates 2.5
        // to 2, and heights under 400 give 0, which is raised to 1.
        int inSampleSize = (int) ratio;
        options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;

        // 把图片加载到内存
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        //解析二维码
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        // 解码的参数
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        // 可以解析的编码类型
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        // The vector was just created, so this branch always runs and sets the allowed formats.
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            // 这里设置可扫描的类型
            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);

        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(hints);
        // 开始对图像资源解码
        Result rawResult = null;
        // Any decoding exception, including no code found, leaves rawResult null and leads to the
        // failure callback.
        try {
            rawResult = multiFormatReader
                    .decodeWithState(new BinaryBitmap(
                            new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rawResult != null) {
            if (callback != null) {
                // The bitmap passed on is the downsampled one, not the full-size image from the
                // file.
                callback.onAnalyzeSuccess(bitmap, rawResult.getText());
            }

        } else {
            if (callback != null) {
                callback.onAnalyzeFailed();
            }
        }
    }

    public static final String LAYOUT_ID = "layout_id";

    public static void setLayoutId(CaptureFragment captureFragment, int layoutId) {
        // A null fragment or a layout id of -1 is ignored. Otherwise any existing arguments are
        // replaced by a new bundle that holds only the id.
        if (captureFragment != null && layoutId != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt(LAYOUT_ID, layoutId);
            captureFragment.setArguments(bundle);
        }
    }
}
