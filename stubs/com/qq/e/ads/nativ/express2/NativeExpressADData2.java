// Stand-in for GDT's native express ad: a blank View of the ad size stands for the creative; render() answers
// onRenderSuccess on the main Looper; destroy() releases the view.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class NativeExpressADData2 {
    private View mAdView;
    private AdEventListener mAdEventListener;

    NativeExpressADData2(Context context, int width, int height) {
        mAdView = new View(context);
        float density = context.getResources().getDisplayMetrics().density;
        mAdView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
    }

    public void setAdEventListener(AdEventListener listener) {
        mAdEventListener = listener;
    }

    /**
     * Ignores the listener, so no video events fire.
     */
    public void setMediaListener(MediaEventListener listener) {
    }

    public String getECPMLevel() {
        return null;
    }

    public int getVideoDuration() {
        return 0;
    }

    /**
     * Always answers onRenderSuccess, where the real SDK can answer onRenderFail.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAdEventListener.onRenderSuccess();
            }
        });
    }

    public View getAdView() {
        return mAdView;
    }

    public void destroy() {
        if (mAdView != null && mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        mAdView = null;
    }
}
