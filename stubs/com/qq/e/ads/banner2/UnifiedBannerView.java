// Stand-in for GDT's banner view: the answer is posted to the main Looper; an empty position id answers onNoAD,
// otherwise the load puts a blank View standing for the creative into the banner and answers onADReceive.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String mPosId;
    private final UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPosId)) {
                    mListener.onNoAD(new AdError(AdError.EMPTY_POS_ID, "posId is empty"));
                    return;
                }
                removeAllViews();
                addView(new View(getContext()));
                mListener.onADReceive();
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
