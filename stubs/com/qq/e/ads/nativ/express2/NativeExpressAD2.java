// Stand-in for GDT's native express ad loader: the answer is posted to the main Looper; an empty position id
// answers onNoAD, otherwise the load delivers the count of ads asked for.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD2 {
    private final Context mContext;
    private final String mPosId;
    private final AdLoadListener mListener;
    private int mWidth;
    private int mHeight;

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void setAdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Ignores the options, which the real loader applies.
     */
    public void setVideoOption2(VideoOption2 videoOption2) {
    }

    /**
     * Answers with exactly count blank ads; the real loader fetches them and may get fewer or
     * none.
     */
    public void loadAd(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPosId)) {
                    mListener.onNoAD(new AdError(AdError.EMPTY_POS_ID, "posId is empty"));
                    return;
                }
                List<NativeExpressADData2> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeExpressADData2(mContext, mWidth, mHeight));
                }
                mListener.onLoadSuccess(ads);
            }
        });
    }
}
