// Stand-in for the JPush push service (cn.jpush.android.api), which cannot run here: a plain
// stand-in with only what the app calls. The host delivers a push as JPush does, as a broadcast with
// JPushInterface's actions and extras.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answers a JPushInterface.setAlias call: the result code (0 done), the alias and the tags.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
