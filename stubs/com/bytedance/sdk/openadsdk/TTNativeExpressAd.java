// Stand-in for Pangle's express (template) ad: render() answers render success with a blank View
// of the accepted size standing for the creative.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class TTNativeExpressAd {
    private final View mAdView;
    private final AdSlot mAdSlot;
    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mAdView = new View(context);
        mAdSlot = adSlot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the Pangle SDK, which renders the template and may report onRenderFail,
                // this stub never calls onRenderFail.
                mListener.onRenderSuccess(mAdView, mAdSlot.mExpressViewWidth, mAdSlot.mExpressViewHeight);
            }
        });
    }

    //只有一个素材，没有轮播
    public void setSlideIntervalTime(int intervalTime) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public List<FilterWord> getFilterWords() {
        return Collections.emptyList();
    }

    //这里没有用户点"不喜欢"
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }
}
