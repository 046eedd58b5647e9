/*
 * Robolectric tests that AppActivity's Umeng methods log the expected events under the
 * MobclickAgent and UMGameAgent tags. dotToUM carries the channel read from the APK's ZIP comment
 * and the user id.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;


import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UmengTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> events(String tag) {
        // Reads the log without idling the Looper, so these calls are expected to log before they
        // return.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    @Test
    public void dotToUMSendsTheEventWithTheApkChannelAndUserId() throws Exception {
        // 打包时渠道写在APK的ZIP注释里
        File apk = folder.newFile("channel.apk");
        // Builds a minimal APK-like ZIP with one entry and the channel as its archive comment.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.setComment("huawei");
        }
        // ContextImpl.getPackageCodePath returns its LoadedApk's mAppDir, so pointing that field
        // at the fake file makes the app read this ZIP's comment as the channel.
        ReflectionHelpers.setField(ReflectionHelpers.getField(activity.getBaseContext(), "mPackageInfo"), "mAppDir", apk.getPath());
        // The argument is the event id, a bar, then the user id; here "share|u1" gives event share
        // with userId u1.
        AppActivity.dotToUM("share|u1");
        assertEquals(List.of("share {channel=huawei, userId=u1}"), events("MobclickAgent"));
    }

    @Test
    public void dotToUMSendsNoChannelAsWu() {
        // The test APK carries no channel comment, so the channel is sent as 无.
        AppActivity.dotToUM("share|u1");
        assertEquals(List.of("share {channel=无, userId=u1}"), events("MobclickAgent"));
    }

    @Test
    public void appTrackSendsTheUserId() {
        AppActivity.loginUMAppTrack("u1");
        AppActivity.registerUMAppTrack("u2");
        // Each call logs one event whose userid is the id that call was given, in call order.
        assertEquals(List.of("__register {userid=u1}", "__login {userid=u2}"), events("MobclickAgent"));
    }

    @Test
    public void levelsAreSentAsGameLevelEvents() {
        // The level string passes through unchanged into each game-level event.
        AppActivity.startLevel("3");
        AppActivity.finishLevel("3");
        AppActivity.failLevel("4");
        assertEquals(List.of("startLevel 3", "finishLevel 3", "failLevel 4"), events("UMGameAgent"));
    }
}
