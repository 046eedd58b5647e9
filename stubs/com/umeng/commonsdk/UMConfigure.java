// Stand-in for Umeng's configuration: there is no phone's OAID service here, so the OAID is a random UUID
// made once per process, answered on the main Looper.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public class UMConfigure {
    /**
     * Random per process, unlike a device's stable OAID.
     */
    private static final String OAID = UUID.randomUUID().toString();

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid(OAID);
            }
        });
    }
}
