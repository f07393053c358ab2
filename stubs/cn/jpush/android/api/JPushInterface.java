// Stand-in for the JPush push service (cn.jpush.android.api), which cannot run here: a plain
// stand-in with only what the app calls. The host delivers a push as JPush does, as a broadcast with
// the actions and extras named below; setAlias keeps the alias here instead of sending it to JPush.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    /** Broadcast action of a notification that has arrived. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Broadcast action of a notification the user has tapped. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Extra: the notification's title. */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    /** Extra: the sender's extra fields as JSON text. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** The alias last set through setAlias (null before any), where JPush would have it on its server. */
    public static volatile String lastAlias;

    /**
     * Sets the alias the pushes of this device are addressed by; the callback then gets code 0 on
     * the main thread.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        lastAlias = alias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, alias, null);
                }
            }
        });
    }
}
