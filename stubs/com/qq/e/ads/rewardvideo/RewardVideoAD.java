// Stand-in for GDT's reward video: every answer is posted to the main Looper; an empty position id answers
// onError, otherwise the load answers onADLoad and onVideoCached. Showing it plays it as a viewer who watches
// to the end, is rewarded, and closes it.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000;
    private final String mPosId;
    private final RewardVideoADListener mListener;
    private long mExpireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPosId)) {
                    mListener.onError(new AdError(AdError.EMPTY_POS_ID, "posId is empty"));
                    return;
                }
                mExpireTimestamp = System.currentTimeMillis() + VALID_MILLIS;
                mListener.onADLoad();
                mListener.onVideoCached();
            }
        });
    }

    public long getExpireTimestamp() {
        return mExpireTimestamp;
    }

    /**
     * Shows nothing, unlike GDT; fires a watched, rewarded, closed sequence at once.
     */
    public void showAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onADShow();
                mListener.onADExpose();
                mListener.onVideoComplete();
                mListener.onReward();
                mListener.onADClose();
            }
        });
    }
}
