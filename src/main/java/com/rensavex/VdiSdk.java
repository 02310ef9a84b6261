/*
 * Launches the VDI screen and the file manager, and works out the usable screen size in dp for the
 * VDI view. showVdi drops calls that come within 500 ms of the last accepted one, checks its
 * parameter, and sets the log base URL from the VDI URL. It then starts VdiActivity for a result
 * and copies the URL's query values into the reporting service, shared preferences and VdiEnvData
 * before it tracks the event. getScreenSize uses the measured content view when it fills most of
 * the window; otherwise it subtracts the system bars and a 44 dp toolbar from the real display
 * size.
 */
package com.rensavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.rensavex.base.LogTag;
import com.rensavex.base.SsLog;
import com.rensavex.filemanager.FileLoader;
import com.rensavex.report.FileDetailReporter;
import com.rensavex.report.wa.WBSAService;
import com.rensavex.ui.fm.FileManagerActivity;
import com.rensavex.ui.vdi.VdiActivity;

import java.io.File;
import java.util.HashMap;

public class VdiSdk {

    /**
     * Wall-clock time in ms of the last showVdi call that got past the 500 ms gate; calls that are
     * turned away leave it unchanged.
     */
    public static long lastShowTime;

    /**
     * Returns the size in dp, not pixels, that is left for the VDI view under a 44 dp toolbar,
     * measured from the Activity's content view when it can be and from the physical display
     * otherwise.
     */
    public static Size getScreenSize(Context ctx){
        if (ctx == null){
            // The null fallback is returned as it stands and is not divided by density like the
            // computed result.
            return new Size(360, 698);
        }

        // 44 dp in pixels, for example 132 px at density 3.0, so it can be taken from pixel
        // heights below.
        int toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, ctx.getResources().getDisplayMetrics());
        SsLog.debug("VdiSdk", "toolbarHeight："+toolbarHeight);
        Display defaultDisplay = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point real = new Point();
        defaultDisplay.getRealSize(real);
        SsLog.debug("ValueUtils", "realSize:"+real);

        Point size = new Point();
        // getSize is only logged; both branches below work from the real size.
        defaultDisplay.getSize(size);
        SsLog.debug("ValueUtils", "size:"+size);
        Size vdiScreenSize = null;
        boolean useContentView = false;
        // Prefer the measured content view when it covers most of the window
        if (ctx instanceof Activity){
            Window window = ((Activity) ctx).getWindow();
            View ct = window.findViewById(Window.ID_ANDROID_CONTENT);
            // The height is 0 before the first layout pass, and then the system-bar fallback below
            // is used.
            int height = ct.getHeight();
            if (height>0){
                useContentView = true;
                int decorHeight = window.getDecorView().getHeight();
                // The content view counts only if it covers more than four fifths of the decor
                // view: decor 2000 px with content 1700 px gives 300 < 400, so it is used; content
                // 1500 px gives 500, so it is not.
                useContentView = decorHeight - height < decorHeight / 5;
                if (useContentView){
                    // The translucent-status and fullscreen flags are only logged and do not
                    // change the computed size.
                    if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS){
                        SsLog.debug("ValueUtils", "is translucentStatus");
                    }
                    if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN){
                        SsLog.debug("ValueUtils", "is fullScreen");
                    }
                    SsLog.debug("ValueUtils", "get screen size by content view:"+decorHeight);
                    vdiScreenSize = new Size(real.x - 0, height - toolbarHeight);
                }
            }
        }
        // Otherwise subtract the system bars and the toolbar from the real screen size
        if (!useContentView){
            int naviBarHeight = 0;
            try{
                // The navigation bar is subtracted only when the platform resource says it is
                // shown; a missing resource id (0) leaves it at 0.
                int id = ctx.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
                if (id != 0 && ctx.getResources().getBoolean(id)) {
                    int id2 = ctx.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                    naviBarHeight = ctx.getResources().getDimensionPixelSize(id2);
                }
            }catch (Exception e){
                SsLog.warn("ValueUtils", "getNaviHeight:"+e);
            }
            int statusBarHeight = 0;
            try{
                // If the dimen is absent, getIdentifier returns 0, getDimensionPixelSize throws,
                // and the catch leaves the status bar at 0.
                int id = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
                statusBarHeight = ctx.getResources().getDimensionPixelSize(id);
            }catch (Exception e){
                SsLog.warn("ValueUtils", "getStatusBarHeight:"+e);
            }
            vdiScreenSize = new Size(real.x - 0, real.y - naviBarHeight - toolbarHeight - statusBarHeight);
            SsLog.debug("ValueUtils", "screenSize："+real.x+","+real.y);
            SsLog.debug("ValueUtils", "statusBar height:" + statusBarHeight);
            SsLog.debug("ValueUtils", "naviBar height:" + naviBarHeight);
        }
        SsLog.debug("VdiSdk", "vdiScreenSize:"+vdiScreenSize);

        float density = ctx.getResources().getDisplayMetrics().density;
        SsLog.debug("VdiSdk", "densityDpi:%s", density);
        // Pixels are converted to dp and rounded; for example 1080 px wide at density 2.75 gives
        // 392.7, which rounds to 393.
        return new Size(Math.round(vdiScreenSize.getWidth()/density),
                      Math.round(vdiScreenSize.getHeight()/density));
    }

    /**
     * Starts FileManagerActivity with the parameter under the "param" extra, then records the
     * parameter's key and a "clickFileManager" event.
     */
    public static void openFileManager(Context ctx, FileManagerParam param){
        SsLog.info("VdiSdk", "openFileManager:"+System.currentTimeMillis());
        Intent intent = new Intent(ctx, FileManagerActivity.class);
        intent.putExtra("param", param);
        ctx.startActivity(intent);
        FileDetailReporter.client.saveField(param.getKey());
        FileDetailReporter.client.trackEvent(ctx, "clickFileManager", null, null);
    }

    /**
     * ctx must be an Activity, an androidx Fragment or a platform Fragment; requestCode comes back
     * to that host's result callback.
     */
    public static void showVdi(Object ctx, VDIParam param, int requestCode) {
        boolean ignore = false;
        // Within 500 ms of the last accepted call, this returns silently before any argument
        // checks.
        if (System.currentTimeMillis() - lastShowTime < 500) {
            SsLog.warn("VdiSdk", "showGuideThenVdi too fast,ignore");
            ignore = true;
        } else {
            lastShowTime = System.currentTimeMillis();
        }
        if (ignore) {
            return;
        }
        // The checks run after lastShowTime is updated, so a call that throws here still blocks
        // the next 500 ms.
        if (ctx == null) {
            throw new IllegalArgumentException("ctx is null");
        }
        if (param == null) {
            throw new IllegalArgumentException("param is null");
        }
        if (!param.isValid()) {
            throw new IllegalArgumentException("param is invalid");
        }

        Uri uri = Uri.parse(param.getUrl());
        LogTag.setBaseUrl(uri.getScheme()+"://"+uri.getHost());
        if (TextUtils.isEmpty(LogTag.baseUrl)) {
            throw new IllegalStateException("baseUrl is null");
        }

        Context context;
        // A Fragment is not a Context, so the Intent is built from the fragment's context or its
        // host activity.
        if (ctx instanceof Fragment) {
            context = ((Fragment) ctx).getContext();
        } else if (ctx instanceof android.app.Fragment) {
            context = ((android.app.Fragment) ctx).getActivity();
        } else {
            context = (Context) ctx;
        }

        Intent intent = new Intent(context, VdiActivity.class);
        intent.putExtra("vdiParam", param);

        SsLog.info("VdiSdk", "startVdi:" + System.currentTimeMillis());
        // The launch goes through the original host type so the result returns to that Activity or
        // Fragment.
        if (ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        } else if (ctx instanceof Fragment) {
            ((Fragment) ctx).startActivityForResult(intent, requestCode);
        } else if (ctx instanceof android.app.Fragment) {
            ((android.app.Fragment) ctx).startActivityForResult(intent, requestCode);
        }

        // appId, daId, site and accessWay are read from the URL's query; each is null when it is
        // absent.
        Uri uri2 = Uri.parse(param.getUrl());
        String subAppId = uri2.getQueryParameter("appId");
        WBSAService service = FileDetailReporter.client.core.service;
        service.params.setSubAppId(subAppId);
        Context appContext = WBSAService.appContext;
        if (appContext != null) {
            // The preferences file is named by the reporting service's main app id, and commit
            // writes synchronously before tracking goes on.
            SharedPreferences.Editor editor = appContext.getSharedPreferences(service.params.getAppId(), Context.MODE_PRIVATE).edit();
            editor.putString("subAppId", subAppId);
            editor.commit();
        }
        String openId = uri2.getQueryParameter("daId");
        String site = uri2.getQueryParameter("site");
        VdiEnvData.putEnvData("daId", openId);
        VdiEnvData.putEnvData("site", site);

        FileDetailReporter.client.saveField(param.getKey());
        String accessWay = uri2.getQueryParameter("accessWay");
        HashMap<String, Object> args = new HashMap<>();
        // Absent query values are sent as empty strings, so every event carries all three keys.
        args.put("appId", subAppId == null ? "" : subAppId);
        args.put("site", site == null ? "" : site);
        args.put("accessWay", accessWay == null ? "" : accessWay);
        FileDetailReporter.client.core.service.params.setOpenId(openId);
        FileDetailReporter.client.trackEvent(context, "showVdi", openId, args);
    }

    /**
     * Deletes the plain files directly inside the SDK cache subdirectory named dirName.
     */
    public static void clearDirectory(Context context, String dirName){
        File sdkCacheDir = FileLoader.getSdkCacheDir(context, dirName);
        if (sdkCacheDir.isDirectory() && sdkCacheDir.exists()) {
            // The filter keeps only regular files, so subdirectories and their contents are left
            // alone, and delete results are ignored.
            for (File file : sdkCacheDir.listFiles(File::isFile)) {
                file.delete();
            }
        }
    }

}
