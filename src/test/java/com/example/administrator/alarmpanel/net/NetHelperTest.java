/*
 * Sends three failing requests through NetHelper from a login screen: one to a port with no
 * listener, one to a path the test server lacks, and one to a file it serves with status 200. Each
 * call must show the loading dialog while running, reach onError rather than onSuccess, and leave
 * the dialog dismissed.
 */
package com.example.administrator.alarmpanel.net;

import android.app.Dialog;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.login.LoginActivity;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** NetHelper hands no connection, a non-2xx status and an unreadable body to onError, on the main thread. */
public class NetHelperTest extends AppTestBase {

    @Test
    public void failuresReachOnError() throws Exception {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int closedPort;
        // Binding port 0 takes a free port; the try block closes the socket, so nothing is
        // listening there and the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // BASE_URL is a mutable static, so this redirects every request built after it.
        UrlConfig.BASE_URL = "http://127.0.0.1:" + closedPort;
        assertError(host, "/user/login");

        UrlConfig.BASE_URL = "http://127.0.0.1:" + server.getPort();
        assertError(host, "/no/such/path");
        // Served with status 200, but an installer package, not JSON.
        assertError(host, server.fileUrl.substring(UrlConfig.BASE_URL.length()));
    }

    private void assertError(LoginActivity host, String path) {
        // Collects whichever callback fires; only the first entry is judged.
        final List<Object> got = new ArrayList<>();
        NetHelper.getInstance().requestModel(host, path, null, null, true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                got.add(model);
            }

            @Override
            public void onError(ErrorResponse response) {
                got.add(response);
            }
        });
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog has to be showing right after the call, before any reply is handled.
        assertTrue(loading.isShowing());
        waitFor(() -> !got.isEmpty());
        // The message names the path and what came back, so a failure shows which case went wrong.
        assertTrue(path + " gave " + got, got.get(0) instanceof ErrorResponse);
        assertFalse(loading.isShowing());
    }
}
