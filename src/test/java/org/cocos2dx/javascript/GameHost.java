/*
 * Runs as a JUnit test that replays a list of calls, given in a system property, against a started
 * AppActivity. Each call is either a back-key press or a public static method found by name. After
 * each call it idles the main Looper and prints the method's result and any new toast, while every
 * log line is streamed to standard output.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * 扮演游戏的JS端：启动AppActivity，按 -Dcalls="方法 参数;方法;back" 依次调用它的静态方法，
 * 打印返回值、Toast和日志（含每条evalString脚本）。
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    @Test
    public void play() throws Exception {
        // Sends Robolectric's log to standard output, so the bridge scripts and SDK logs show up
        // as the calls run.
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Calls are split on semicolons; an unset property yields one empty call, which does
        // nothing.
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.stripLeading();
            int space = call.indexOf(' ');
            String name = space < 0 ? call : call.substring(0, space);
            // The toast count is taken before the call, so only a toast shown by this call is
            // printed.
            int toasts = ShadowToast.shownToastCount();
            if (name.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (!name.isEmpty()) {
                // Every public static method with this name is invoked, so overloads with that
                // name each run once.
                for (Method method : AppActivity.class.getMethods()) {
                    if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())) {
                        // Text after the first space is passed as one String argument, or "" when
                        // none is given; a method needing another type or more parameters makes
                        // invoke throw and ends the run.
                        Object result = method.getParameterCount() == 0 ? method.invoke(null)
                                : method.invoke(null, space < 0 ? "" : call.substring(space + 1));
                        System.out.println(name + " returned: " + result);
                    }
                }
            }
            // Idles so callbacks posted by the call run and log before the toast check and the
            // next call.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
