/*
 * Gives the app one random identifier that persists in private shared preferences. Call sync
 * first: getOpenUDID only returns the static cache, which stays null until sync runs.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class OpenUDID_manager {
    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";
    private static String OpenUDID = null;

    /**
     * 读取保存的OpenUDID，没有则生成一个（64位随机数的十六进制）并保存
     */
    public static void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        OpenUDID = prefs.getString(PREF_KEY, null);
        if (OpenUDID == null) {
            // The hex is unsigned and not zero-padded, so the ID is 1 to 16 characters long; for
            // example, 255 gives "ff".
            OpenUDID = Long.toHexString(new SecureRandom().nextLong());
            prefs.edit().putString(PREF_KEY, OpenUDID).apply();
        }
    }

    public static String getOpenUDID() {
        return OpenUDID;
    }
}
