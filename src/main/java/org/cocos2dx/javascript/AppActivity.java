/*
 * Connects a Cocos2d-x JavaScript game to Android services. The activity sets up analytics, crash
 * reporting, WeChat login, a splash image and two ad SDKs (TT, through TTAdNative, and GDT,
 * through the com.qq.e classes) in onCreate. It then offers public static entry points that take
 * and return strings, the shape the Cocos JS-to-Java bridge calls. Each static entry point goes
 * through the static `app` reference, so onCreate must have run first. View changes are posted to
 * the UI thread, and ad outcomes go back to script by evaluating window.* functions on the GL
 * thread. Banner and feed ads share two bottom-centred FrameLayouts that start invisible.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lsdl.android.tnwz.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.service.TTAdManagerHolder;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Implements RewardVideoADListener, so this activity is also the listener for GDT reward video.
 * Its onADLoad … onError overrides below are the callbacks for every RewardVideoAD created in
 * loadGDTRewardAd. The TT and other GDT ad types use anonymous listeners instead.
 */
public class AppActivity extends Cocos2dxActivity implements RewardVideoADListener {
    //获取当前Activity
    private static AppActivity app;
    /**
     * Holds the same activity as `app`, but it is assigned only after the task-root check in
     * onCreate. showSplash and hideSplash go through this field rather than `app`.
     */
    private static Cocos2dxActivity sCocos2dxActivity;
    /**
     * The splash image sits on top of the GL view. hideSplash only sets it to GONE; it stays in
     * the view tree.
     */
    private static ImageView sSplashBgImageView;
    /**
     * Host for feed (native express) ads from both SDKs. Each render-success handler clears it
     * before adding, so it holds at most one ad view. showBuNativeExpress and hideBuNativeExpress
     * only toggle its visibility.
     */
    private FrameLayout mExpressContainer;
    /**
     * Host for banners from both SDKs. The TT load error, the TT dislike callback and the GDT
     * banner receive handler all clear it. Show and hide calls only change its visibility,
     * whichever SDK filled it.
     */
    private FrameLayout mBannerContainer;
    ///穿山甲信息流
    private static TTNativeExpressAd mTTAd;
    /**
     * Created once in onCreate. Every TT loader (banner, feed, reward and full-screen) goes
     * through this instance, so none of them may run before onCreate has passed the task-root
     * check.
     */
    private static TTAdNative mTTAdNative;
    //穿山甲全屏广告
    private static TTFullScreenVideoAd mttFullVideoAd;
    //穿山甲激励视频
    private static TTRewardVideoAd mttRewardVideoAd;
    //广点通激励视频
    private static RewardVideoAD rewardVideoAD;
    /**
     * Replaced on every GDT full-screen load. The anonymous listener in _loadGDTFullAd reads this
     * static field when its callbacks fire, not the object that was built, so callbacks always act
     * on the latest instance.
     */
    private static UnifiedInterstitialAD iad;
    /**
     * Rebuilt on each loadGDTNative call. The ad data it delivers is kept in
     * mNativeExpressADData2.
     */
    private static NativeExpressAD2 mNativeExpressAD2;
    /**
     * The GDT feed ad currently rendered or last rendered. It is destroyed when a new load is
     * requested and when the ad reports it was closed.
     */
    private static NativeExpressADData2 mNativeExpressADData2;

    /**
     * Back-press guard. The first press sets it true, and mHandler sets it back to false 2000 ms
     * later. A second press while it is true exits the process.
     */
    private static boolean isExit = false; //判断连续点击物理返回键
    /**
     * The current GDT banner. _loadGDTBanner removes it from mBannerContainer and destroys it
     * before making a replacement.
     */
    UnifiedBannerView bv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //让应用不息屏
        app = this;
        // Keeps the display on for as long as this window is shown. The flag is set on the window
        // before super.onCreate builds the GL surface.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // Runs before the task-root check, so even a duplicate, non-root instance syncs the
        // OpenUDID that getUUID and getDeviceInfo read later.
        OpenUDID_manager.sync(app);
        // A non-root instance stops here and sets up no SDKs, containers, splash or WeChat. `app`
        // already points at this instance at this point, while sCocos2dxActivity and mTTAdNative
        // keep whatever an earlier root instance set. onDestroy repeats this same check.
        if (!isTaskRoot()) {
            return;
        }
        // SDKWrapper is initialised only for the root instance. The lifecycle overrides below
        // forward each event to it.
        SDKWrapper.getInstance().init(this);
        sCocos2dxActivity = this;
        // showSplash reads sCocos2dxActivity, so it has to come after the assignment just above.
        showSplash();
        UMGameAgent.init(this);
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, false);

        // Every TT ad request in this class goes through this one native loader. It is tied to the
        // application context, not to the activity.
        mTTAdNative = TTAdManagerHolder.get()
                .createAdNative(getApplicationContext());
        // Asks TTAdManagerHolder to request runtime permissions if it decides they are missing.
        // Ads load whether or not the user grants them.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //显示穿山甲广告的主体ui布局在这个布局中
        mExpressContainer = new FrameLayout(app);

        // Feed container layout: wrap-content, anchored bottom-centre with a 10-pixel bottom
        // margin (setMargins takes pixels). addContentView stacks it above the GL view, and it
        // starts INVISIBLE, so a loaded ad stays hidden until showBuNativeExpress runs.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.setMargins(0, 0, 0, 10);
        adParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        this.addContentView(mExpressContainer, adParams);
        mExpressContainer.setVisibility(View.INVISIBLE);
        // The banner container uses the same bottom-centre placement without a margin. It is added
        // after the feed container, so it is drawn above it when both are visible.
        mBannerContainer = new FrameLayout(app);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.CENTER| Gravity.BOTTOM;
        app.addContentView(mBannerContainer, bannerParams);
        mBannerContainer.setVisibility(View.INVISIBLE);
        //微信
        regToWx();


    }

    /**
     * Static entry for script. It returns nothing right away; the OAID arrives later through
     * window.reciveOAID.
     */
    public static void getOAID() {
        app._getOAID();
    }
    /**
     * Asks UMConfigure for the OAID and then moves to the GL thread before calling into script. A
     * null oaid reaches script as the string "null", because Java string concatenation turns null
     * into that text.
     */
    private void _getOAID() {
        UMConfigure.getOaid(app, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
            System.out.println("友盟OAID " + oaid);
                // Cocos2dxJavascriptJavaBridge.evalString must run on the GL thread that owns the
                // JS engine. The SDK callback thread is not that thread, so the call is posted
                // with runOnGLThread.
                app.runOnGLThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("window.reciveOAID(\"" + oaid + "\");");
                            }
                        }
                );
            }
        });
    }

    /**
     * WeChat API handle. regToWx sets it during onCreate, and wxLoginReq uses it, so a login
     * request before onCreate would find it null.
     */
    private static IWXAPI api;
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    /**
     * Registers the app id once now, and again each time the ACTION_REFRESH_WXAPP broadcast
     * arrives. The receiver is registered against this activity.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
        // 建议动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Sends a WeChat auth request with scope snsapi_userinfo and returns at once. Nothing in this
     * method reports whether the user approved the login.
     */
    public static void wxLoginReq() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
    //定义打点事件 区分平台 本次使用Android为例

    public static void dotToUM(String info) {
        // Expects "eventId|userId". For example, "level_start|1001" sends the event "level_start"
        // with userId "1001" and the current channel. A string with no "|" leaves ss with one
        // element, so ss[1] throws ArrayIndexOutOfBoundsException.
        String[] ss = info.split("\\|");
        Map<String, Object> map = new HashMap<>();
        // When the channel comes back null or empty, the event is sent with the channel "无" so the
        // key is always present.
        String channel = app.getChannel();
        if(channel == null || channel.isEmpty()) channel = "无";
        map.put("channel", channel);
        map.put("userId", ss[1]);
        MobclickAgent.onEventObject(app, ss[0], map);
        Log.d("dotToUM", ss[0]);
    }

    /**
     * Sends a Umeng event named "__register" carrying the given userid, and logs the text for
     * registration.
     */
    public static void loginUMAppTrack(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        MobclickAgent.onEvent(app, "__register", map);
        Log.d("dotToUM", "友盟注册");
    }

    /**
     * Sends a Umeng event named "__login" carrying the given userid, and logs the text for login.
     */
    public static void registerUMAppTrack(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        MobclickAgent.onEvent(app, "__login", map);
        Log.d("dotToUM", "友盟登录");
    }
    /**
     * The three level hooks pass the level id straight to UMGameAgent with no checks. They work
     * only after UMGameAgent.init has run in onCreate.
     */
    public static void startLevel(String levelId) {
        UMGameAgent.startLevel(levelId);
    }
    public static void finishLevel(String levelId) {
        UMGameAgent.finishLevel(levelId);
    }
    public static void failLevel(String levelId) {
        UMGameAgent.failLevel(levelId);
    }
    //bugly上报错误
    public static void sendErrorMsg(String error) {
        // Wraps the message in a new Throwable so Bugly records it as a caught exception. The
        // stack trace attached is the one at this call site, not where the script error happened.
        Log.e("bugly", "上报异常");
        CrashReport.postCatchedException(new Throwable(error));
    }

    /**
     * 调用手机震动
     */
    public static void vibrate() {
        ((Vibrator)app.getSystemService(app.VIBRATOR_SERVICE)).vibrate(100);
    }

    /**
     * 获取 UUID
     */

    public static String getUUID() {
        // Returns the OpenUDID that was synced in onCreate.
        return OpenUDID_manager.getOpenUDID();
    }
    /**
     * Callers treat the result as possibly null or empty. dotToUM substitutes "无" in that case,
     * while getDeviceInfo passes it through as pcId.
     */
    private String getChannel() {
        return com.bytedance.b.a.a_2.a(this);
    }

    /**
     * Gathers channel, network type, OS and device identifiers, app version and name, and screen
     * size into one flat JSON object. It then replaces every double quote with a single quote, so
     * {"plat":"android"} comes back as {'plat':'android'}. Quotes inside values are swapped too.
     */
    public static String getDeviceInfo() {
        String channel = app.getChannel();
        String isnet = app.getAPNType(app);
        String release_version = android.os.Build.VERSION.RELEASE;//系统版本
        String phone_model = android.os.Build.MODEL;//系统机型
        String phone_brand = android.os.Build.BRAND;//手机品牌
        String imei = app.getIMEI(app);
        String vApp = app.getVersionName();
        String appName = app.getAppName(app);
        String androidId = app.getAndroidId(app);
        String macStr = app.getMacFromHardware();
        // devId is the MD5 of the IMEI followed by the MAC string. With no IMEI (empty string) and
        // no wlan0 interface, it is the hash of "02:00:00:00:00:00" alone.
        String devId = app.encrypt(imei+macStr);
        String udid = OpenUDID_manager.getOpenUDID();
        String facturer = android.os.Build.MANUFACTURER;
        DisplayMetrics metrics = new DisplayMetrics();
        app.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Built as width*height in pixels of the default display, for example "1080*2340".
        String resolution = metrics.widthPixels + "*" + metrics.heightPixels;
        Map<String, String> map = new HashMap<>();
        map.put("pcId", channel);
        map.put("plat", "android");
        map.put("vOs", release_version);
        map.put("vName", vApp);
        // vName and vApp both carry the versionName.
        map.put("vApp", vApp);
        map.put("appName", appName);
        // pName is a fixed string, not read from the running package.
        map.put("pName", "com.lsdl.android.zpy");
        map.put("devId", devId);
        map.put("imei", imei);
        map.put("udid", udid);
        map.put("model", phone_model);
        map.put("brand", phone_brand);
        map.put("facturer", facturer);
        map.put("resolution", resolution);
        map.put("androidID",  androidId);
        // imei2 repeats the same IMEI value, not a second slot.
        map.put("imei2", imei);
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString().replace("\"", "'");
    }

    /**
     * Maps the active network to a label. No active network gives "none", and Wi-Fi gives "wifi".
     * For mobile, only a UMTS subtype while not roaming gives "3G"; every other mobile subtype,
     * and UMTS while roaming, gives "2G". Any other connection type, such as Ethernet, keeps the
     * initial "none".
     */
    public static String getAPNType(Context context){
        String netType = "none";

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if(network == null){
            return "none";
        }
        int nType = network.getType();
        if(nType == ConnectivityManager.TYPE_WIFI){
            netType = "wifi";
        }else if(nType == ConnectivityManager.TYPE_MOBILE){
            int nSubType = network.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if(nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    && !mTelephony.isNetworkRoaming()){
                netType = "3G";
            }else{
                netType = "2G";
            }
        }
        return netType;
    }

    /**
     * 根据wifi信息获取本地mac
     */
    private static String getMacFromHardware(){
        // Finds the interface named wlan0 and formats each address byte as two upper-case hex
        // digits followed by a colon, then drops the final colon. For example, bytes 0x0A and 0xFF
        // give "0A:FF" (%02X prints a negative byte as its unsigned value). wlan0 with no hardware
        // address gives "". No wlan0, or any exception, falls through to "02:00:00:00:00:00".
        try{
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for(NetworkInterface nif : all){
                if(nif.getName().equalsIgnoreCase("wlan0")){
                    byte[] macBytes = nif.getHardwareAddress();
                    if(macBytes == null){
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for(byte b : macBytes){
                        res1.append(String.format("%02X:", b));
                    }
                    if(res1.length() > 0){
                        res1.deleteCharAt(res1.length()-1);
                    }
                    return res1.toString();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
    public static String getAndroidId(Context context){
        // Reads the ANDROID_ID key through the content resolver each time it is called. Nothing is
        // cached.
        return Settings.System.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
    }
    //获取应用名称
    public static String getAppName(Context context){
        // Resolves the application label through its resource id. When the label is a literal
        // string rather than a resource, labelRes is 0 and getString throws; that is caught, and
        // the method returns null.
        String AppName = null;
        try{
            int resId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            AppName = context.getResources().getString(resId);
        }catch(Exception e){
            e.printStackTrace();
        }
        return AppName;
    }
    public static String getIMEI(Context context){
        // Starts as "", which is also what comes back when the lookup fails.
        String IMEI = "";
        try{
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // From API 21 the getImei method is called by reflection; earlier versions use
            // getDeviceId. A missing permission or a missing method surfaces as an exception,
            // which is caught, leaving "". A null from the phone service is returned as null.
            if(Build.VERSION.SDK_INT >= 21){
                Method getImei = telephonyManager.getClass().getMethod("getImei");
                IMEI = (String)getImei.invoke(telephonyManager);
            }else{
                IMEI = telephonyManager.getDeviceId();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return IMEI;
    }
    /**
     * Returns "" only if versionName itself is empty. A lookup failure returns null instead, and
     * getDeviceInfo passes that null into vName and vApp.
     */
    private String getVersionName() {
        PackageManager packageManager = app.getPackageManager();
        String vname = "";
        try {
            vname = packageManager.getPackageInfo(app.getPackageName(), 0).versionName;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        return vname;
    }
    /**
     * Hashes the UTF-8 bytes with MD5. BigInteger(1, …) treats the digest as positive, and %032x
     * left-pads with zeros, so the result is always 32 lower-case hex digits even when the digest
     * starts with 0x0…. A null input throws inside the try and returns "".
     */
    public static String encrypt(String data){
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // Asks for an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer. SDKWrapper receives the view before it is returned to Cocos.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        // Most lifecycle overrides call super first and then SDKWrapper. onBackPressed,
        // onConfigurationChanged, onRestoreInstanceState, onSaveInstanceState and onStart forward
        // to SDKWrapper before super instead. Keep that order when adding hooks.
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the task-root instance, the one that initialised SDKWrapper in onCreate, tears it
        // down. A non-root duplicate skips this, just as it skipped the init.
        if (!this.isTaskRoot()) {
            return;

        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }
    
    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    private static void showSplash() {
        // Builds a full-screen image stretched with FIT_XY and adds it as content on top of the GL
        // view. It covers the game until hideSplash is called.
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(R.drawable.splash_slogan_with_bg);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
    }

    public static void hideSplash() {
        // Can be called from any thread, because the visibility change is posted to the UI thread.
        // The null check covers the case where showSplash never ran. Repeated calls just set GONE
        // again.
        Log.e("test", "hideSplash");
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the default handling here. It goes to the double-press logic
        // in exit, and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void exit() {
        // On the first press it shows a toast and schedules message 0 to mHandler in 2000 ms,
        // which clears isExit. A press at 0 s and another at 1.5 s finishes the activity and kills
        // the process. Presses at 0 s and 2.5 s just show the toast twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出游戏",
                    Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            this.finish();
            System.exit(0);
        }
    }
    /**
     * Created during field initialisation with no Looper argument, so it binds to the thread that
     * builds the activity. Any message it receives clears isExit, whatever the message's what
     * value.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    public static void setSplashInfo(String result){
        app.setSplash(result);
    }
    private void setSplash(String result){
        // Stores the string under "SplashType" in the private preferences file "SplashCfg".
        // apply() writes to disk asynchronously, so the value can be read back in-process right
        // away.
        SharedPreferences prefers = getSharedPreferences("SplashCfg",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefers.edit();
        editor.putString("SplashType",result);
        editor.apply();
        Log.e("存储数据",result);
    }

    //穿山甲
    public static void hideBUBanner() {
        // Hides whichever banner the shared container holds, TT or GDT, without destroying it.
        // showBUBanner makes the same view visible again.
        System.out.println("穿山甲banner 隐藏");
        app.hideBannerAd();
    }

    private void hideBannerAd() {
        app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mBannerContainer.setVisibility(View.INVISIBLE);
                    }
                }
        );
    }

    public static void showBUBanner() {
        // Only toggles visibility. If no banner has rendered yet, the container is empty and
        // nothing appears.
        System.out.println("穿山甲banner 显示");
        app.showBannerAd();
    }

    private void showBannerAd() {

        app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mBannerContainer.setVisibility(View.VISIBLE);
                    }
                }
        );

    }

    public static void loadBUBanner(String posId) {
        System.out.println("穿山甲banner 加载");
        app.loadBannerAd(posId);
    }
    private void loadBannerAd(String posId) {
        // Works out the banner size in dp from the screen width. A 1080 px screen at density 3.0
        // is 360 dp wide. With a plain id the height is 360 / 7.0, which is 51 dp after
        // truncation.
        System.out.println("穿山甲banner 加载" + posId);
        //这个参数设置即可，不要修改
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = app.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int dWidth = (int) (width / dm.density);
        Log.e("测试", String.valueOf(dWidth));
        Log.e("测试",String.valueOf(dWidth-100));
        double number = 7.0;

        // 参数格式: 广告位id|宽|高，只有广告位id时使用默认宽高比
        String[] code = posId.split("\\|");
        System.out.println(code);
        if(code.length > 1) {
            posId = code[0];
            number = (double) Integer.parseInt(code[1]) / Integer.parseInt(code[2]);
        }

        Log.e("测试pid", posId);
        if(code.length > 2) {
            Log.e("测试",code[0] + "-----" + code[1] + "-----" + code[2]);
        }
        Log.e("测试",String.valueOf(number));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(dWidth,(int)(dWidth/number)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600,150)//这个参数设置即可，不要修改
                .build();


        // A load error clears mBannerContainer, so a banner shown earlier from either SDK
        // disappears as well.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("穿山甲banner load error : " + code + ", " + message);
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // mTTAd is shared with the TT feed loader. Whichever load finishes last holds the
                // field.
                mTTAd = ads.get(0);
                // The banner carousel interval is 30*1000 ms, which is 30 seconds.
                mTTAd.setSlideIntervalTime(30*1000);
                bannerBindAdListener(mTTAd);
                // render() works asynchronously. The view is placed into the container only when
                // onRenderSuccess fires in bannerBindAdListener.
                mTTAd.render();
            }
        });

    }


    /**
     * On render success it swaps the container's content for the new view; clicks, shows and
     * render failures are only logged. The dislike handler from bindDislike is attached for every
     * ad.
     */
    private void bannerBindAdListener(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                System.out.println("穿山甲banner 广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                System.out.println("穿山甲banner 广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                System.out.println("穿山甲banner 广告失败");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                System.out.println("穿山甲banner 渲染成功" + width + "|" + height);
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }

    //穿山甲信息流
    public static void hideBuNativeExpress() {
        System.out.println("穿山甲信息流 隐藏");
        app.hideBuNative();
    }

    private void hideBuNative() {
        app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mExpressContainer.setVisibility(View.INVISIBLE);
                    }
                }
        );
    }

    public static void showBuNativeExpress() {
        System.out.println("穿山甲信息流 显示");
        app.showBuNative();
    }

    private void showBuNative() {
        app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mExpressContainer.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    public static void loadBUNativeExpress(String posId) {
        System.out.println("穿山甲信息流 加载");
        app.loadBuNativeAD(posId);
    }

    private void loadBuNativeAD(String posId) {
        // Requests one TT feed ad 30 dp narrower than the screen, for example 330 dp on a 360 dp
        // screen. The height of 0 leaves the sizing to the SDK template.
        System.out.println("穿山甲信息流 加载" + posId);
        //这个参数设置即可，不要修改
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = app.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int dWidth = (int) (width / dm.density);
        Log.e("测试", String.valueOf(dWidth));
        Log.e("测试",String.valueOf(dWidth-100));

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(dWidth - 30,0) //期望模板广告view的size,单位dp
                .build();

        // A load error is only logged. Any feed ad already in mExpressContainer stays there.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("穿山甲信息流 load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // This overwrites the mTTAd shared with the banner path before rendering. The view
                // is added later in bindAdListener's onRenderSuccess.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }




    /**
     * Mirrors bannerBindAdListener but targets mExpressContainer. A render failure leaves the
     * container as it was.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                System.out.println("穿山甲信息流 广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                System.out.println("穿山甲信息流 广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:");
                System.out.println("穿山甲信息流 " + msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                System.out.println("穿山甲信息流 渲染成功");
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }

    /**
     * With customStyle true it returns without attaching a callback, whether or not filter words
     * exist. Both callers here pass false, so the default dislike dialog is always used. A
     * selection in it clears mBannerContainer, even when the ad came from the feed path.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });

    }



    /**
     * Loads one TT reward video with a fixed reward of 3 "金币" and user id "user123". It then shows
     * the video as soon as it loads, so script gets no separate show step. Progress is reported
     * through the window.BUReward* functions.
     */
    public static void loadBUAd(String posId) {
        Log.e("CSJRewardAD", "穿山甲激励视频请求");
        Log.e("CSJRewardAD", posId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500,500)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediaExtra("media_extra") //附加参数，可选
                .build();

        // Load failure is reported as window.BURewardDataLoadFail; the code and message go only to
        // the log.
        mTTAdNative.loadRewardVideoAd(adSlot,new TTAdNative.RewardVideoAdListener(){

            @Override
            public void onError(int code, String message) {
                Log.e("adError", String.valueOf(code));
                Log.e("adError", message);
                app.runOnGLThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.BURewardDataLoadFail();");
                        }
                    }
                );

            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有利于视频播放的流程
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The load-success notice is posted before the listeners are attached and before
                // the show is queued, so script hears about the load first.
                app.runOnGLThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.BURewardVideoLoadSuccess();");
                        }
                    }
                );
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        //视频播放完成后的奖励验证回调，rewardVerify：是否有效，rewardAmount为奖励数量，rewardName为奖励名称，code为errCode错误码，msg为errMsg错误信息
                        if (rewardVerify) {
                            app.runOnGLThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.BURewardPlaySuccess();");
                                    }
                                }
                            );
                        }
                    }

                    @Override
                    public void onAdShow() {
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardWillVisible();");
                                }
                            }
                        );
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardDidClick();");
                                }
                            }
                        );
                    }

                    @Override
                    public void onAdClose() {
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardedVideoDidClose();");
                                }
                            }
                        );
                    }

                    @Override
                    public void onVideoComplete() {
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardPlaySuccess();");
                                }
                            }
                        );
                    }

                    @Override
                    public void onVideoError() {
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardPlayError();");
                                }
                            }
                        );
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skipped video is reported with the same window.BURewardPlayError call
                        // as a playback error, so script cannot tell the two apart.
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardPlayError();");
                                }
                            }
                        );
                    }


            });

                // All download callbacks are empty, so app-download progress from the ad never
                // reaches script.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                // Showing needs the activity on the UI thread. The runnable reads the static
                // mttRewardVideoAd when it runs.
                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mttRewardVideoAd.showRewardVideoAd(app);
                    }
                });
            }
        });
    }

    /*
     * 穿山甲全屏视频广告初始化
     */
    public static void loadBUFull(String posId) {
        // Loads one vertical TT full-screen video and shows it straight after loading, like
        // loadBUAd. The outcomes go to the window.BUFull* functions.
        Log.e("穿山甲全屏视频广告参数", posId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)  //设置页面方向
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("adError", message);
                Log.e("adError", String.valueOf(code));
               
                app.runOnGLThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.BUFullDataLoadFail();");
                        }
                    }
                );
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                app.runOnGLThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.BUFullVideoLoadSuccess();");
                        }
                    }
                );
                // Stored in the static field that the UI-thread runnable below reads when it shows
                // the ad.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BUFullWillVisible();");
                                }
                            }
                        );
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BUFullDidClick();");
                                }
                            }
                        );
                    }

                    @Override
                    public void onAdClose() {
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BUFullDidClose();");
                                }
                            }
                        );
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BUFullPlaySuccess();");
                                }
                            }
                        );
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip gets its own BUFullClickSkip event, unlike the reward path. This
                        // listener has no video-error hook.
                        app.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BUFullClickSkip();");
                                }
                            }
                        );
                    }

                });

                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mttFullVideoAd.showFullScreenVideoAd(app);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {


            }
        });
    }



    /*
     * 广点通激励视频
     */
    public static void loadGDTRewardAd(String posId){
        // Builds a new RewardVideoAD on each call, with this activity as its listener, and loads
        // it asynchronously. Reaching onADLoad shows it right away.
        rewardVideoAD = new RewardVideoAD(app, posId, app);
        rewardVideoAD.loadAD();

    }
    @Override
    public void onADLoad() {

        String msg = "load ad success ! expireTime = " + new Date(rewardVideoAD.getExpireTimestamp());
        app.runOnGLThread(
            new Runnable() {
            @Override
            public void run() {
                // The load success is reported to script before showAD is called. The expiry
                // timestamp goes only into a local string.
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTDataLoadSuccess();");
            }
        });
        // Showing starts from onADLoad, so playback does not wait for onVideoCached, which may
        // fire later.
        rewardVideoAD.showAD();
    }

    @Override
    public void onVideoCached() {
        Log.i("GDT:","onVideoCached");
        app.runOnGLThread(
            new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTVideoLoadSuccess();");
            }
        });
    }

    @Override
    public void onADShow() {
        Log.i("GDT:","onADShow");
        app.runOnGLThread(
            new Runnable() {
            @Override
            public void run() {
                // onADShow, onADExpose and onReward each forward one event to script.
                // GDTDidRewardEffective, from onReward, is the reward signal.
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTWillVisible();");
            }
        });
    }

    @Override
    public void onADExpose() {
        Log.i("GDT:","onADExpose");
        app.runOnGLThread(
            new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidExposed();");
            }
        });
    }

    @Override
    public void onReward() {
        Log.i("GDT:","onReward");
        app.runOnGLThread(
            new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidRewardEffective();");
            }
        });
    }

    @Override
    public void onADClick() {
        Log.i("GDT:","onADClick");
        app.runOnGLThread(
            new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidClicked();");
                }
            });
    }

    @Override
    public void onVideoComplete() {
        Log.i("GDT:","onVideoComplete");
        app.runOnGLThread(
            new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidPlayFinish();");
                }
            });
    }

    /**
     * Close is forwarded as GDTDidClose whether or not onReward fired first. Script must check its
     * own reward state.
     */
    @Override
    public void onADClose() {
        Log.i("GDT:","onADClose");
        app.runOnGLThread(
            new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidClose();");
            }
        });
    }

    @Override
    public void onError(AdError adError) {
        // Every failure reaches script as the same GDTDidFailWithError with no arguments. The code
        // and message appear only in the log.
        Log.e("广点通","激励视频失败" + adError.getErrorMsg());
        final String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        app.runOnGLThread(
            new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidFailWithError();");
            }
        });
    }

    /*
     * 广点通全屏广告
     */
    public static void loadGDTFullAd(String posId){
        // _loadGDTFullAd already stores the new instance in iad, so this assignment writes the
        // same object. loadFullScreenAD then starts the request, and onVideoCached shows the ad.
        iad = app._loadGDTFullAd(posId);
        iad.loadFullScreenAD();
    }

    private UnifiedInterstitialAD _loadGDTFullAd(String posId){
        // Any earlier interstitial is closed and destroyed before a new one is built, so at most
        // one is alive at a time.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(this, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The media listener is attached only for video creatives. Image interstitials
                // never fire GDTFullVideoLoadSuccess or the video error event.
                if (iad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Log.e("广点通插屏", "onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            Log.e("广点通插屏", "onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long l) {
                            Log.e("广点通插屏", "onVideoReady, duration = " + l);
                            app.runOnGLThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullVideoLoadSuccess();");
                                    }
                                }
                            );
                        }

                        @Override
                        public void onVideoStart() {
                            Log.e("广点通插屏", "onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            Log.e("广点通插屏", "onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.e("广点通插屏", "onVideoComplete");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            // A video playback error and a no-fill result (onNoAD) both reach
                            // script as GDTFullDidFailWithError.
                            Log.e("广点通插屏", "onVideoError, code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
                            app.runOnGLThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullDidFailWithError();");
                                    }
                                }
                            );
                        }

                        @Override
                        public void onVideoPageOpen() {
                            Log.e("广点通插屏", "onVideoPageOpen");

                        }

                        @Override
                        public void onVideoPageClose() {
                            Log.e("广点通插屏", "onVideoPageClose");
                        }

                    });
                }
            }

            @Override
            public void onVideoCached() {
                Log.e("广点通插屏", "onVideoCached");
                app.runOnGLThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullDataLoadSuccess();");
                        }
                    }
                );
                // Showing starts as soon as the media is cached, right after
                // GDTFullDataLoadSuccess, so script has no separate show call.
                iad.showFullScreenAD(app);
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("广点通插屏", "onNoAD" + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
                app.runOnGLThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullDidFailWithError();");
                        }
                    }
                );
            }

            @Override
            public void onADOpened() {
                Log.e("广点通插屏", "onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.e("广点通插屏", "onADExposure");
                // Exposure, not onADOpened, is what tells script the ad is visible
                // (GDTFullWillVisible).
                app.runOnGLThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullWillVisible();");
                        }
                    }
                );
            }

            @Override
            public void onADClicked() {
                // Logs the click URL from the ext map when the SDK supplies one, and an empty
                // string otherwise.
                Log.e("广点通插屏", "onADClicked : " + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Log.e("广点通插屏", "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.e("广点通插屏", "onADClosed");
                app.runOnGLThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullDidClose();");
                        }
                    }
                );

            }
        });
        return iad;
    }

    private void showAD() {
        // Shows the current interstitial directly. With no instance loaded, it shows a long toast
        // instead.
        if (iad != null) {
            iad.show();
        } else {
           Toast.makeText(this, "请加载广告后再进行展示 ！ ", Toast.LENGTH_LONG).show();
        }
    }
    /*
     * 广点通Banner
     */
    public static void loadGDTBanner(String posId) {
        Log.e("进入加载广点通banner", posId);
        app._loadGDTBanner(posId);
    }
    private void _loadGDTBanner(String posId) {
        // The old banner is removed from the shared container and destroyed before a new
        // UnifiedBannerView is created, so only one GDT banner lives at a time.
        if (bv != null){
            mBannerContainer.removeView(bv);
            bv.destroy();
        }
        bv = new UnifiedBannerView(this, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e("广点通banner", "onNoAD" + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                Log.e("广点通banner", "onADReceive");
                // Receiving an ad clears the shared banner container, which also drops any TT
                // banner, then adds this banner. app.bv is read when the callback runs.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(app.bv);
            }

            @Override
            public void onADExposure() {
                Log.e("广点通banner", "onADExposure");
            }

            @Override
            public void onADClosed() {
                Log.e("广点通banner", "onADClosed");
            }

            @Override
            public void onADClicked() {
                Log.e("广点通banner", "onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.e("广点通banner", "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Log.e("广点通banner", "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Log.e("广点通banner", "onADCloseOverlay");
            }
        });
        // loadAD is asynchronous. The view joins mBannerContainer only in onADReceive, and
        // visibility still depends on showBUBanner.
        bv.loadAD();
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // The size follows the screen's pixel width with a 6.4:1 ratio. A 1080 px width gives
        // round(168.75), which is 169 px high.
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }


    /*
     * 广点通信息流
     */
    public static void loadGDTNative(String posId) {
        Log.e("进入加载广点通信息流", posId);
        app._loadGDTNative(posId);
    }

    private void _loadGDTNative(String posId) {
        // A load success hands the list to renderAd. No fill is only logged.
        mNativeExpressAD2 = new NativeExpressAD2(this,posId, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> ads) {
                Log.e("广点通信息流", "onLoadSuccess: size " + ads.size());
                // 原生模板模版返回的是广告对象，直接渲染即可
                renderAd(ads);
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e("广点通信息流", "onNoAD: " +
                        String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(),
                                error.getErrorMsg()));
            }
        });
        // The ad is requested at 300×300 dp. The video plays automatically only on Wi-Fi, muted in
        // the feed and with sound on the detail page, and both duration limits are 0.
        mNativeExpressAD2.setAdSize(300, 300); // 单位dp
        VideoOption2.Builder builder = new VideoOption2.Builder();
        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setMaxVideoDuration(0)
                .setMinVideoDuration(0);
        mNativeExpressAD2.setVideoOption2(builder.build());
        // Requests one ad asynchronously. The earlier ad data is destroyed right after this
        // request is sent, before the new ad arrives.
        mNativeExpressAD2.loadAd(1);

        if(mNativeExpressADData2 != null) {
            Log.e("广点通信息流", "destroyAD");
            mNativeExpressADData2.destroy();
        }
    }
    /**
     * Uses only the first ad. It clears the container, attaches event and media listeners, then
     * calls render(). The view is added in onRenderSuccess, and an empty list does nothing.
     */
    private void renderAd(List<NativeExpressADData2> ads) {
        if (ads.size() > 0) {
            mExpressContainer.removeAllViews();
            mNativeExpressADData2 = ads.get(0); // 广告在容器中的样式，要与广告后台的样式一致，此处才能获得较好的广告展示效果。
            Log.e("广点通信息流", "renderAd:   eCPM level = " + mNativeExpressADData2.getECPMLevel() + "  Video duration: " + mNativeExpressADData2.getVideoDuration());
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    Log.e("广点通信息流", "onClick: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onExposed() {
                    Log.e("广点通信息流", "onExposed: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onRenderSuccess() {
                    Log.e("广点通信息流", "onRenderSuccess: " + String.valueOf(mNativeExpressADData2));
                    // The container is cleared again on render success, and the view is added only
                    // when getAdView returns non-null.
                    mExpressContainer.removeAllViews();
                    if (mNativeExpressADData2.getAdView() != null) {
                        mExpressContainer.addView(mNativeExpressADData2.getAdView());
                    }
                }

                @Override
                public void onRenderFail() {
                    Log.e("广点通信息流", "onRenderFail: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onAdClosed() {
                    Log.e("广点通信息流", "onAdClosed: " + String.valueOf(mNativeExpressADData2));
                    // When the user closes the ad, the view is taken out and its data destroyed.
                    // The field still holds the destroyed object until the next render.
                    mExpressContainer.removeAllViews();
                    mNativeExpressADData2.destroy();
                }
            });
            mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoCache() {
                    Log.e("广点通信息流", "onVideoCache: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoStart() {
                    Log.e("广点通信息流", "onVideoStart: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoResume() {
                    Log.e("广点通信息流", "onVideoResume: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoPause() {
                    Log.e("广点通信息流", "onVideoPause: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoComplete() {
                    Log.e("广点通信息流", "onVideoComplete: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoError() {
                    Log.e("广点通信息流", "onVideoError: " + String.valueOf(mNativeExpressADData2));
                }
            });
            // Rendering is asynchronous. Only a later onRenderSuccess puts anything in
            // mExpressContainer.
            mNativeExpressADData2.render();

        }
    }
}
