/*
 * Robolectric tests that start AppActivity and call its static Pangle (BU) and GDT ad methods.
 * They then run the main Looper so the stub SDKs' posted callbacks fire. After that they check the
 * express and banner containers, and the scripts logged under the JavaScript bridge tag in the
 * order they were sent.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private ViewGroup mExpressContainer;
    private ViewGroup mBannerContainer;

    @Before
    public void setUp() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The activity's content view holds the game view, the splash image, the express container
        // at index 2 and the banner container at index 3, so these indexes must follow that layout
        // order.
        mExpressContainer = (ViewGroup) content.getChildAt(2);
        mBannerContainer = (ViewGroup) content.getChildAt(3);
    }

    /**
     * Runs every task queued on the main Looper; the stub SDKs post their answers there, so no
     * load callback happens until this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        // Idles first, so callbacks posted by an earlier load have logged before the log is read;
        // messages come back in the order they were logged.
        idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    private static List<String> scripts() {
        // Each message is a script the activity handed to the game through the JavaScript bridge.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    @Test
    public void buBannerIsRenderedIntoTheBannerContainerAndShownOrHidden() {
        AppActivity.loadBUBanner("945000002");
        // The idle below is needed because the stub loads and the show and hide calls only take
        // effect on the main Looper.
        AppActivity.showBUBanner();
        idle();
        assertEquals(1, mBannerContainer.getChildCount());
        assertEquals(View.VISIBLE, mBannerContainer.getVisibility());
        AppActivity.hideBUBanner();
        idle();
        assertEquals(View.INVISIBLE, mBannerContainer.getVisibility());
    }

    @Test
    public void buBannerTakesItsAspectFromWidthAndHeightAfterThePosId() {
        // Width and height may follow the id after bars. The 测试pid log shows the bare id both
        // times, and the 测试 log includes 6.0 from 600/100 and 7.0 when no size is given.
        AppActivity.loadBUBanner("945000002|600|100");
        AppActivity.loadBUBanner("945000002");
        assertEquals(List.of("945000002", "945000002"), logs("测试pid"));
        assertTrue(logs("测试").containsAll(List.of("6.0", "7.0")));
    }

    @Test
    public void buNativeExpressIsRenderedIntoTheExpressContainerAndShownOrHidden() {
        AppActivity.loadBUNativeExpress("945000003");
        AppActivity.showBuNativeExpress();
        idle();
        assertEquals(1, mExpressContainer.getChildCount());
        assertEquals(View.VISIBLE, mExpressContainer.getVisibility());
        AppActivity.hideBuNativeExpress();
        idle();
        assertEquals(View.INVISIBLE, mExpressContainer.getVisibility());
    }

    @Test
    public void buRewardVideoPlaysToTheReward() {
        // Loading alone leads to the whole play, since the expected list runs from load success
        // through show to close, with BURewardPlaySuccess expected twice.
        AppActivity.loadBUAd("945000001");
        assertEquals(List.of("window.BURewardVideoLoadSuccess();", "window.BURewardWillVisible();",
                "window.BURewardPlaySuccess();", "window.BURewardPlaySuccess();", "window.BURewardedVideoDidClose();"), scripts());
    }

    @Test
    public void buFullVideoPlaysToTheEnd() {
        AppActivity.loadBUFull("945000004");
        assertEquals(List.of("window.BUFullVideoLoadSuccess();", "window.BUFullWillVisible();",
                "window.BUFullPlaySuccess();", "window.BUFullDidClose();"), scripts());
    }

    @Test
    public void gdtRewardVideoPlaysToTheReward() {
        // The expected order runs from data load through exposure, finish and reward to close.
        AppActivity.loadGDTRewardAd("1000001");
        assertEquals(List.of("window.GDTDataLoadSuccess();", "window.GDTVideoLoadSuccess();", "window.GDTWillVisible();",
                "window.GDTDidExposed();", "window.GDTDidPlayFinish();", "window.GDTDidRewardEffective();",
                "window.GDTDidClose();"), scripts());
    }

    @Test
    public void gdtFullVideoPlaysToTheEnd() {
        AppActivity.loadGDTFullAd("1000002");
        assertEquals(List.of("window.GDTFullVideoLoadSuccess();", "window.GDTFullDataLoadSuccess();",
                "window.GDTFullWillVisible();", "window.GDTFullDidClose();"), scripts());
    }

    @Test
    public void emptyPosIdAnswersTheErrorScript() {
        // Each stub answers an empty id with an error, so each loader hands exactly one failure
        // script to the game, in call order.
        AppActivity.loadBUAd("");
        AppActivity.loadBUFull("");
        AppActivity.loadGDTRewardAd("");
        AppActivity.loadGDTFullAd("");
        assertEquals(List.of("window.BURewardDataLoadFail();", "window.BUFullDataLoadFail();",
                "window.GDTDidFailWithError();", "window.GDTFullDidFailWithError();"), scripts());
    }

    @Test
    public void gdtBannerIsPutIntoTheBannerContainer() {
        AppActivity.loadGDTBanner("1000003");
        // The stub banner fills itself only in a posted task, so the container is checked after
        // idling.
        idle();
        assertTrue(mBannerContainer.getChildAt(0) instanceof UnifiedBannerView);
    }

    @Test
    public void gdtNativeIsRenderedIntoTheExpressContainerAndDestroysThePreviousAdNotTheNewOne() {
        AppActivity.loadGDTNative("1000004");
        idle();
        View previous = mExpressContainer.getChildAt(0);
        assertNotNull(previous);
        // The second load must destroy the first ad, which is logged as destroyAD, and leave only
        // the new view in the container.
        AppActivity.loadGDTNative("1000004");
        // logs() idles the Looper, so the second load's view is in place before the child checks
        // that follow.
        assertTrue(logs("广点通信息流").contains("destroyAD"));
        assertEquals(1, mExpressContainer.getChildCount());
        assertNotSame(previous, mExpressContainer.getChildAt(0));
    }
}
