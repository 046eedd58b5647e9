// Stand-in for the channel reader packed with the ad SDK: gives the channel that packaging wrote into the
// APK's ZIP comment, or null when there is none or the APK can't be read.
package com.bytedance.b.a;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class a_2 {
    public static String a(Context context) {
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            return apk.getComment();
        } catch (IOException e) {
            return null;
        }
    }
}
