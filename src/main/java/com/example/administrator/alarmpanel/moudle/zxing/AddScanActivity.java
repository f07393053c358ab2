/*
 * Shows a live camera preview, decodes QR codes from it and opens AddSmokerActivity with the
 * decoded text as imei, or with no imei when the manual button is pressed. openCamera is called
 * from the permission callback in initView, from onResume and from surfaceCreated. It goes on only
 * when the surface exists, no camera is open, nothing has been scanned yet and camera permission
 * is granted, so these calls may come in any order. Each preview frame reaches onPreviewFrame,
 * which decodes one frame at a time on a worker thread. The result comes back on the UI thread,
 * where the first text found closes the camera and leaves this screen.
 */
package com.example.administrator.alarmpanel.moudle.zxing;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseFunctionActivity;
import com.example.administrator.alarmpanel.base.IPermissionCallback;
import com.example.administrator.alarmpanel.moudle.add.AddSmokerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * function:扫描设备二维码，得到imei后进入添加烟感；没有二维码时直接进入添加烟感手动输入。
 * 添加烟感带着 FLAG_ACTIVITY_FORWARD_RESULT 启动，它关闭时结果直接回到启动本界面的设备列表。
 */
public class AddScanActivity extends BaseFunctionActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    @BindView (R.id.iv_back)
    ImageView ivBack;
    @BindView (R.id.tv_title)
    TextView tvTitle;
    @BindView (R.id.sv_scan)
    SurfaceView svScan;
    @BindView (R.id.btn_scan_manual)
    Button btnScanManual;

    //网络设备类型
    private int deviceType;
    /**
     * The open camera, or null while closed; openCamera and closeCamera both treat null as closed,
     * so it is reset to null after release.
     */
    Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; setPreviewDisplay needs a live
     * surface, so openCamera waits for this.
     */
    private boolean hasSurface;
    //正在解码一帧，解码期间来的帧丢掉
    private boolean decoding;
    //已经扫到结果
    private boolean scanned;
    /**
     * One reader shared by every decode thread; decode locks on it so two threads never use its
     * state at once.
     */
    private MultiFormatReader multiFormatReader;

    @Override
    protected int initContentView() {
        return R.layout.activity_add_scan;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility (View.VISIBLE);
        regitBackView (ivBack, tvTitle, "扫描二维码");
        // Passed on unchanged to AddSmokerActivity; 0 when the starting intent has no such extra.
        deviceType = getIntent ().getIntExtra ("deviceType", 0);

        multiFormatReader = new MultiFormatReader ();
        Map<DecodeHintType, Object> hints = new EnumMap<> (DecodeHintType.class);
        // Limiting the reader to QR codes keeps it from trying every other barcode format on each
        // frame.
        hints.put (DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList (BarcodeFormat.QR_CODE));
        hints.put (DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints (hints);

        // Registering the callback lets surfaceCreated and surfaceDestroyed open and close the
        // camera.
        svScan.getHolder ().addCallback (this);
        getPermission (Manifest.permission.CAMERA, new IPermissionCallback () {
            @Override
            public void onSuccess() {
                openCamera ();
            }

            @Override
            public void onFailure() {
                Toast.makeText (AddScanActivity.this, "没有相机权限，请手动输入设备编号", Toast.LENGTH_SHORT).show ();
            }
        });
    }

    @OnClick (R.id.btn_scan_manual)
    public void onClick(View view) {
        switch (view.getId ()) {
            case R.id.btn_scan_manual:
                // With null no imei extra is added, so AddSmokerActivity gets only deviceType.
                toAddSmoker (null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume ();
        // Reopens the camera that onPause closed; openCamera returns early while the surface is
        // not ready yet.
        openCamera ();
    }

    @Override
    protected void onPause() {
        super.onPause ();
        closeCamera ();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera ();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera ();
    }

    /**
     * 有了预览界面和相机权限才打开相机
     */
    private void openCamera() {
        if (!hasSurface || camera != null || scanned || !checkPermission (Manifest.permission.CAMERA)) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open ();
            if (camera == null) {
                Toast.makeText (this, "没有找到相机，请手动输入设备编号", Toast.LENGTH_SHORT).show ();
                return;
            }
            Camera.Parameters parameters = camera.getParameters ();
            List<String> focusModes = parameters.getSupportedFocusModes ();
            // Continuous focus is set only when the device lists it; other devices keep their
            // default mode.
            if (focusModes != null && focusModes.contains (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters (parameters);
            }
            // Rotates only the on-screen preview to portrait; the frame bytes keep the sensor
            // orientation.
            camera.setDisplayOrientation (90);
            camera.setPreviewDisplay (svScan.getHolder ());
            camera.setPreviewCallback (this);
            camera.startPreview ();
        } catch (Exception e) {
            // Releases a camera that opened but failed a later step, such as setPreviewDisplay, so
            // a later openCamera can try again.
            closeCamera ();
            Toast.makeText (this, "打开相机失败，请手动输入设备编号", Toast.LENGTH_SHORT).show ();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before release so no frame arrives for a released camera.
            camera.setPreviewCallback (null);
            camera.stopPreview ();
            camera.release ();
            camera = null;
        }
    }

    /**
     * 预览的每一帧（NV21）在子线程里解码，解出结果后回到主线程
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames that come while a decode runs, or after a result, are dropped, so only one frame
        // is decoded at a time.
        if (decoding || scanned || data == null) {
            return;
        }
        decoding = true;
        // An NV21 frame of 1280x720 starts with 1280*720 = 921600 luminance bytes, and those are
        // all that decode reads.
        Camera.Size size = camera.getParameters ().getPreviewSize ();
        final int width = size.width;
        final int height = size.height;
        new Thread (new Runnable () {
            @Override
            public void run() {
                final String result = decode (data, width, height);
                runOnUiThread (new Runnable () {
                    @Override
                    public void run() {
                        // Cleared on the UI thread, which also delivers the frames, so the next
                        // frame may be decoded.
                        decoding = false;
                        // scanned and isFinishing stop a second result, or a result that comes
                        // after the screen began to close, from starting AddSmokerActivity again.
                        if (result != null && !scanned && !isFinishing ()) {
                            scanned = true;
                            closeCamera ();
                            toAddSmoker (result.trim ());
                        }
                    }
                });
            }
        }).start ();
    }

    /**
     * 解码一帧NV21预览数据中的二维码，没有二维码时返回null
     */
    String decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource (data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap (new HybridBinarizer (source));
        // decodeWithState keeps state inside the reader; the lock keeps worker threads apart, and
        // reset in finally clears that state whether or not a code was found.
        synchronized (multiFormatReader) {
            try {
                Result result = multiFormatReader.decodeWithState (bitmap);
                return result.getText ();
            } catch (ReaderException e) {
                // A frame with no readable QR code ends here as null.
                return null;
            } finally {
                multiFormatReader.reset ();
            }
        }
    }

    /**
     * 进入添加烟感，添加烟感关闭时结果交给设备列表去刷新
     */
    private void toAddSmoker(String imei) {
        Intent intent = new Intent (AddScanActivity.this, AddSmokerActivity.class);
        intent.putExtra ("deviceType", deviceType);
        if (imei != null) {
            intent.putExtra ("imei", imei);
        }
        intent.addFlags (Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity (intent);
        // Finishing drops the scanner from the back stack, so going back from AddSmokerActivity
        // skips it.
        finish ();
    }
}
