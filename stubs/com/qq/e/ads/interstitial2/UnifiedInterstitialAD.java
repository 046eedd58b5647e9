// Stand-in for GDT's interstitial: every answer is posted to the main Looper; an empty position id answers
// onNoAD. The ads are videos: a load answers onADReceive, the media listener's init, loading and ready, then
// onVideoCached. Showing it plays it as a viewer who watches to the end and closes it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

public class UnifiedInterstitialAD {
    /**
     * Every ad reports this fixed duration to onVideoReady, unlike GDT, which reports the received
     * video's own length.
     */
    private static final long VIDEO_DURATION = 15000;
    private final String mPosId;
    private final UnifiedInterstitialADListener mListener;
    private UnifiedInterstitialMediaListener mMediaListener;
    private boolean mDestroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    private void post(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) {
                    runnable.run();
                }
            }
        });
    }

    public void loadFullScreenAD() {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPosId)) {
                    mListener.onNoAD(new AdError(AdError.EMPTY_POS_ID, "posId is empty"));
                    return;
                }
                mListener.onADReceive();
                if (mMediaListener != null) {
                    mMediaListener.onVideoInit();
                    mMediaListener.onVideoLoading();
                    mMediaListener.onVideoReady(VIDEO_DURATION);
                }
                mListener.onVideoCached();
            }
        });
    }

    /**
     * Fixed to NATIVE_VIDEO here, while GDT reports the pattern of the ad it received.
     */
    public int getAdPatternType() {
        return AdPatternType.NATIVE_VIDEO;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mMediaListener = listener;
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    public void show() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onADOpened();
                mListener.onADExposure();
                if (mMediaListener != null) {
                    mMediaListener.onVideoStart();
                    mMediaListener.onVideoComplete();
                }
                mListener.onADClosed();
            }
        });
    }

    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }

    //播放结束后广告已自行关闭
    public void close() {
    }

    public void destroy() {
        mDestroyed = true;
    }
}
