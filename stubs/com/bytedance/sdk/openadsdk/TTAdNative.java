// Stand-in for Pangle's ad loader: every answer is posted to the main Looper. An empty code id answers onError;
// otherwise the load delivers the ads asked for, each a blank View standing for the creative.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int ERROR_EMPTY_CODE_ID = -1;
    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void load(final AdSlot adSlot, final CommonListener listener, final Runnable deliver) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSlot.mCodeId)) {
                    listener.onError(ERROR_EMPTY_CODE_ID, "code id is empty");
                } else {
                    deliver.run();
                }
            }
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    /**
     * No request goes to Pangle's ad server here; the ads are built locally from the slot, one per
     * mAdCount.
     */
    public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        load(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.mAdCount; i++) {
                    ads.add(new TTNativeExpressAd(mContext, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        load(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                // The cached callback follows the load at once in the same task, while Pangle
                // reports onRewardVideoCached later, once the video is downloaded.
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        load(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }
}
