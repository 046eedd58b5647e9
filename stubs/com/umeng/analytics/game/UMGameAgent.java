// Stand-in for Umeng's game analytics: Umeng's server is not here, so each level event is logged.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent extends MobclickAgent {
    //没有服务器要连接
    public static void init(Context context) {
    }

    /**
     * Level events only log; Umeng reports them.
     */
    public static void startLevel(String level) {
        Log.i("UMGameAgent", "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i("UMGameAgent", "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i("UMGameAgent", "failLevel " + level);
    }
}
