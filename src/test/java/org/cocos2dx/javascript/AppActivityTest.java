/*
 * Robolectric tests of what AppActivity does at start and through its static calls. They cover the
 * layout order and splash, a setting kept in SharedPreferences, the two-press back key, vibration
 * and a stable UUID. They also cover the device-info JSON and MD5 digest, the OAID script and the
 * WeChat login request.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * Idles the main Looper first so posted work has logged, then gives the newest message under
     * the tag, or null when there is none.
     */
    private static String lastLog(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startShowsSplashOverGameViewWithHiddenAdContainers() {
        // The content view holds a FrameLayout wrapping the Cocos2dxGLSurfaceView, then the splash
        // ImageView, then two ad containers that start INVISIBLE.
        assertTrue(((FrameLayout) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(content.getChildAt(1) instanceof ImageView);
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, content.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, content.getChildAt(3).getVisibility());
        assertTrue(AppActivity.getUUID().matches("[0-9a-f]+"));
    }

    @Test
    public void hideSplashHidesTheSplashImage() {
        // The hide runs on the main Looper, hence the idle before checking; the splash ends GONE,
        // not INVISIBLE.
        AppActivity.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
    }

    @Test
    public void setSplashInfoKeepsTheSplashType() {
        AppActivity.setSplashInfo("2");
        // The type is kept in the private preferences file SplashCfg under the key SplashType.
        assertEquals("2", activity.getSharedPreferences("SplashCfg", Context.MODE_PRIVATE).getString("SplashType", null));
    }

    @Test
    public void backKeyAsksForASecondPressThenStartsOverAfterTwoSeconds() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        // After two seconds the first press no longer counts, so the second press shows the prompt
        // again instead of finishing the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vibrateRunsTheVibratorFor100Milliseconds() {
        AppActivity.vibrate();
        assertEquals(100, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void uuidIsTheSameAfterARestart() {
        String uuid = AppActivity.getUUID();
        // Starting a second AppActivity in the same test must leave getUUID unchanged.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(uuid, AppActivity.getUUID());
    }

    @Test
    public void deviceInfoIsJsonWithTheDeviceIdDigest() throws Exception {
        // getDeviceInfo quotes with single quotes, which are turned into double quotes so
        // JSONObject can parse it.
        JSONObject info = new JSONObject(AppActivity.getDeviceInfo().replace("'", "\""));
        assertEquals("android", info.getString("plat"));
        assertEquals("tnwz", info.getString("appName"));
        assertEquals("1.0", info.getString("vApp"));
        assertEquals(AppActivity.getUUID(), info.getString("udid"));
        assertTrue(info.getString("devId").matches("[0-9a-f]{32}"));
        // 900150983cd24fb0d6963f7d28e17f72 is the MD5 of "abc" as 32 lowercase hex digits, the
        // same form devId must have.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppActivity.encrypt("abc"));
    }

    @Test
    public void oaidIsHandedToJavaScript() {
        AppActivity.getOAID();
        // The OAID reaches JavaScript as a quoted 36-character string of hex digits and dashes
        // passed to window.reciveOAID.
        assertTrue(lastLog("Cocos2dxJavascriptJavaBridge").matches("window\\.reciveOAID\\(\"[0-9a-f-]{36}\"\\);"));
    }

    @Test
    public void wxLoginReqReachesTheWeChatSdk() {
        AppActivity.wxLoginReq();
        // The test only checks that the request reached the WeChat SDK, whose latest log under its
        // tag begins with "sendReq failed".
        assertTrue(lastLog("MicroMsg.SDK.WXApiImplV10").startsWith("sendReq failed"));
    }
}
