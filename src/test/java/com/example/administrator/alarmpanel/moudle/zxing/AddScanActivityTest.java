/*
 * Walks the add-device flow. A scene's device list opens the scan screen for a result. A generated
 * QR frame is fed to the camera preview, and the scan screen must start the form with the imei and
 * device type, forwarding the result. The form is checked for its validation toasts, registers the
 * device in the scene and picked area, and its result reloads the list. Two more tests cover a
 * denied camera permission, which goes on without an imei, and a device type that also needs a
 * picked area and a description.
 */
package com.example.administrator.alarmpanel.moudle.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.BackendServer;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.constant.AppConstants;
import com.example.administrator.alarmpanel.constant.SPConstant;
import com.example.administrator.alarmpanel.moudle.add.AddSmokerActivity;
import com.example.administrator.alarmpanel.moudle.smokelist.DiffSenceListActivity;
import com.example.administrator.alarmpanel.utils.SPUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a device from a scene's list: scan its QR code (or go on without one), fill the form, register. */
public class AddScanActivityTest extends AppTestBase {

    /**
     * Fifteen digits; substring(1) below gives fourteen, which trips the length check.
     */
    private static final String IMEI = "866123456789012";

    @Test
    public void scannedDeviceIsRegisteredInSceneAndArea() throws Exception {
        BackendServer.User u = login(server.readyUser());
        // The user gets scene 1 and the stored scene id is 1, so the list and the new device both
        // use that scene.
        server.addUserScene(u, 1);
        BackendServer.Area area = server.addArea(u, "一号楼", "一号楼101", "北京市", null, null);
        new SPUtils(SPConstant.OBJECT_USER).putInt(SPConstant.SENCE_ID, 1);
        DiffSenceListActivity list = Robolectric.buildActivity(DiffSenceListActivity.class).setup().get();
        ListView devices = list.findViewById(R.id.lv_diff_sence);
        // The list starts empty; this toast shows its first load has answered.
        waitFor(() -> "暂无烟感".equals(ShadowToast.getTextOfLatestToast()));

        tap(list, R.id.iv_title_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_telecom_smoke).performClick();
        // The popup's entry must start the scan screen for a result, so the list can later receive
        // the forwarded result.
        ShadowActivity.IntentForResult toScan = shadowOf(list).getNextStartedActivityForResult();

        // the camera permission granted, the host makes the preview surface, a frame holds the code
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddScanActivity scan = Robolectric.buildActivity(AddScanActivity.class, toScan.intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.sv_scan)).getFakeSurfaceHolder();
        // Robolectric's surface view creates no surface by itself; calling surfaceCreated on every
        // registered callback lets the screen start its preview.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Read from the activity's field, so the shadow can report the preview and deliver a frame
        // to that same camera.
        Camera camera = scan.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built at the camera's current preview size, the dimensions a preview
        // callback's data is read with.
        shadowOf(camera).invokePreviewCallback(qrFrame(IMEI, size.width, size.height));
        waitFor(scan::isFinishing);
        Intent toForm = shadowOf(scan).getNextStartedActivity();
        assertEquals(IMEI, toForm.getStringExtra("imei"));
        assertEquals(1, toForm.getIntExtra("deviceType", 0));
        // With this flag the form's result skips the finished scan screen and goes to the list,
        // which is why the result below is delivered with toScan.intent.
        assertTrue((toForm.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        AddSmokerActivity form = Robolectric.buildActivity(AddSmokerActivity.class, toForm).setup().get();
        EditText imei = form.findViewById(R.id.et_add_smoke_imei);
        assertEquals(IMEI, imei.getText().toString());
        tap(form, R.id.tv_title_right);
        // With the name still empty, the name check answers first, before the length check is
        // reached.
        assertEquals("设备名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_add_smoke_name)).setText("客厅烟感");
        imei.setText(IMEI.substring(1));
        tap(form, R.id.tv_title_right);
        assertEquals("设备编号（imei）长度小于15", ShadowToast.getTextOfLatestToast());
        imei.setText(IMEI);

        tap(form, R.id.et_add_smoke_area);
        ListView areas = form.findViewById(R.id.lv_select_area);
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 1);
        // A null view is enough here: position 0 picks the only area the user has.
        areas.performItemClick(null, 0, 0);
        tap(form, R.id.tv_title_right);
        waitFor(form::isFinishing);
        assertEquals("设备添加成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Device d = server.device(IMEI);
        // The three fields are joined into one string, so a failure shows owner, scene and area
        // together: scene 1 from the stored id and the area picked above.
        assertEquals(u.id + " 1 " + area.addressId, d.ownerUid + " " + d.sid + " " + d.addressId);

        // the form's result, forwarded past the scan screen, reloads the list
        shadowOf(list).receiveResult(toScan.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 1);
    }

    @Test
    public void withoutCameraGoesOnWithoutCode() {
        // Only a device type and no imei, as the popup would start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddScanActivity.class).putExtra("deviceType", 3);
        AddScanActivity scan = Robolectric.buildActivity(AddScanActivity.class, intent).setup().get();
        // Called directly with a denial, as the system would after the permission dialog.
        scan.onRequestPermissionsResult(AppConstants.PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有相机权限，请手动输入设备编号", ShadowToast.getTextOfLatestToast());
        tap(scan, R.id.btn_scan_manual);
        Intent toForm = shadowOf(scan).getNextStartedActivity();
        assertEquals(AddSmokerActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals(3, toForm.getIntExtra("deviceType", 0));
        // Nothing was scanned, so the manual path passes the type on but no imei.
        assertFalse(toForm.hasExtra("imei"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void mobileDeviceNeedsAPickedAreaAndItsDescription() {
        BackendServer.User u = login(server.readyUser());
        server.addArea(u, "一号楼", "一号楼101", "北京市", null, null);
        new SPUtils(SPConstant.OBJECT_USER).putInt(SPConstant.SENCE_ID, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSmokerActivity.class)
                .putExtra("deviceType", 2).putExtra("imei", IMEI);
        AddSmokerActivity form = Robolectric.buildActivity(AddSmokerActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et_add_smoke_name)).setText("客厅烟感");
        ((EditText) form.findViewById(R.id.et_add_smoke_imsi)).setText("460001234567890");
        // an area typed in, not picked from the user's areas, is none
        ((EditText) form.findViewById(R.id.et_add_smoke_area)).setText("一号楼101");
        tap(form, R.id.tv_title_right);
        // The text typed into the area field does not count; only an area picked from the list
        // does.
        assertEquals("设备防区不能为空", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.et_add_smoke_area);
        ListView areas = form.findViewById(R.id.lv_select_area);
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 1);
        areas.performItemClick(null, 0, 0);
        tap(form, R.id.tv_title_right);
        // With a picked area, the next missing field reported is the description, since the imsi
        // was already filled.
        assertEquals("设备描述不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // No request reached the server, as none of the failed checks registered the device.
        assertEquals(null, server.device(IMEI));
    }

    /** ButterKnife takes the next click only once the main looper has run. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An NV21 frame: white, with the QR code of text in the middle (chroma neutral). */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // Two thirds of the shorter edge, for example 320 for 640x480, with left 160 and top 80.
        int side = Math.min(width, height) * 2 / 3;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width*height luma bytes and then interleaved chroma at quarter resolution, so
        // 1.5 bytes per pixel, 460800 for 640x480.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // Luma 235 is white in video range; the chroma half keeps 128 from the previous fill.
        Arrays.fill(frame, 0, width * height, (byte) 235);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // Each dark module becomes luma 16, black in video range, at its offset in the
                    // luma plane.
                    frame[(top + y) * width + left + x] = 16;
                }
            }
        }
        return frame;
    }
}
