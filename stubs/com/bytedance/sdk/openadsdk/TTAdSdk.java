// Stand-in for Pangle's (穿山甲) ad SDK entry: Pangle's ad service can't be had here.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
