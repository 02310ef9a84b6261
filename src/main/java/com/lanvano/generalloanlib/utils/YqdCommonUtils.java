/*
 * Static helpers for app environment queries: reading BuildConfig fields by reflection, resolving
 * the channel from ChannelReaderUtil and the install referrer, finding an activity's ARouter path,
 * and checks for foreground state, Han characters, tablet width, installed packages and
 * whitelisted URL hosts. isWhitelistedHost is the shared host check behind needsInitTimestamp and
 * ThirdPartEventUtils.trackWebPageView. getChannelName and getChannel apply the same fallback to
 * YqdBuildConfig.sdkTypeName. The foreground check depends on activityStartCountHolder being
 * assigned from outside.
 */
package com.lanvano.generalloanlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.lanvano.generalloanlib.commons.YqdActivityStartCountHolder;
import com.lanvano.generalloanlib.commons.YqdCommonConfiguration;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.models.IReferrer;
import com.lanvano.generalloanlib.utils.referrer.ReferrerHelper;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.regex.Pattern;

public class YqdCommonUtils {

    public static final String wechatPackageName = "com.tencent.mm";
    public static final String alipayPackageName = "com.eg.android.AlipayGphone";

    // 读取编译时的字段
    @SuppressWarnings("unchecked")
    public static <T> T getBuildConfigField(Context context, String fieldName, T defaultValue) {
        try {
            String buildConfigClassName = context.getPackageName() + ".BuildConfig";
            Class mClass = Class.forName(buildConfigClassName);
            Field mField = mClass.getField(fieldName);
            return (T) mField.get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Resolution order: the packaged channel, replaced by the referrer's channel when a referrer
     * exists, the packaged channel again if that is empty, and finally sdkTypeName.
     */
    public static String getChannelName(Context context) {
        String channelName = ChannelReaderUtil.getChannel(context);
        IReferrer currentReferrer = ReferrerHelper.INSTANCE.currentReferrer(context);
        if (currentReferrer != null) {
            channelName = currentReferrer.getChannel();
        }
        if (TextUtils.isEmpty(channelName)) {
            channelName = ChannelReaderUtil.getChannel(context);
        }
        // Example: if sdkType's name is X, the channel X_store is kept, while other_store, an
        // empty value or the text null become sdkTypeName.
        if (TextUtils.isEmpty(channelName) || "null".equals(channelName) || !channelName
                .startsWith(YqdBuildConfig.sdkType.name())) {
            channelName = YqdBuildConfig.sdkTypeName;
        }
        return channelName;
    }

    public static String getPrimaryAbi() {
        String abi = "unknown";
        try {
            // SUPPORTED_ABIS is ordered by preference, so index 0 is the primary ABI; unknown is
            // returned when the list is empty.
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis != null && abis.length > 0) {
                abi = abis[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return abi;
    }

    /**
     * Same filter as getChannelName, but the referrer is not consulted.
     */
    public static String getChannel(Context context) {
        String channel = ChannelReaderUtil.getChannel(context);
        if (TextUtils.isEmpty(channel) || "null".equals(channel) || !channel
                .startsWith(YqdBuildConfig.sdkType.name())) {
            channel = YqdBuildConfig.sdkTypeName;
        }
        return channel;
    }

    /**
     * Reads ARouter's Warehouse.routes map by reflection and scans it for a route whose
     * destination is this activity's class, returning that route's path, or null when none matches
     * or reflection fails; with several routes to one class, the first in the map's iteration
     * order wins.
     */
    public static String getArouterPath(Activity activity) {
        try {
            Class<?> warehouseClazz = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            Field field = warehouseClazz.getDeclaredField("routes");
            field.setAccessible(true);

            Map<String, RouteMeta> mapValue = (Map<String, RouteMeta>) field.get(null);
            for (String key : mapValue.keySet()) {
                RouteMeta routeMeta = mapValue.get(key);
                if (routeMeta.getDestination().equals(activity.getClass())) {
                    return routeMeta.getPath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true while activityStartCountHolder is unset, so an unknown state counts as
     * foreground; otherwise the app is in the foreground when at least one activity is started.
     */
    public static boolean isAppInForeground() {
        if (activityStartCountHolder == null) {
            return true;
        }
        return activityStartCountHolder.getStartCount() > 0;
    }

    public static YqdActivityStartCountHolder activityStartCountHolder;

    /**
     * 判断是否是汉字
     */
    public static boolean isChineseCharacter(Character s) {
        // Matches one char against the Unicode Han script, compiling the pattern on each call; a
        // null argument becomes the text null and gives false.
        Pattern pattern = Pattern.compile("\\p{sc=Han}");
        if (pattern.matcher(String.valueOf(s)).matches()) {
            return true;
        }
        return false;
    }

    /**
     * 最小屏幕宽度不小于 600dp 时视为平板
     */
    public static boolean isTablet(Activity activity) {
        // Any exception while reading the configuration counts as not a tablet.
        try {

            Configuration configuration = activity.getResources().getConfiguration();
            int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
            return smallestScreenWidthDp >= 600;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Flags 0 only checks that the package exists; NameNotFoundException gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 自有域名下的 http(s) 页面打开时要带 WebView 初始化时间戳（LoanUriUtil.INIT_TIMESTAMP）
     */
    public static boolean needsInitTimestamp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) && isWhitelistedHost(url);
    }

    /**
     * domainSuffixes is a comma-separated list, and a host passes when it ends with any entry,
     * e.g. entry b.c accepts host a.b.c; a malformed URL gives false.
     */
    public static boolean isWhitelistedHost(String url) {
        try {
            URL urlObj = new URL(url);
            String[] domains = YqdCommonConfiguration.domainSuffixes
                    .split(",");
            for (String domain : domains) {
                String host = urlObj.getHost();
                if (host.endsWith(domain)) {
                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }
}
