/*
 * Fetches the device OAID and publishes it through a singleton whose MiitIdVO is shared with
 * EnvironmentInfoHelper. On Honor devices a background thread asks the Honor advertising ID
 * client; if that throws, the code falls back to the Umeng getOaid callback. Other devices use
 * Umeng directly. Each ID that arrives goes through syncDeviceIds, and one Sentry transaction
 * records the fetch outcome as its status. setAaid stores the AAID separately.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.lanvano.generalloanlib.models.MiitIdVO;
import com.lanvano.generalloanlib.module.sentry.SentryConfig;
import com.lanvano.generalloanlib.utils.env.EnvironmentInfoHelper;
import com.lanvano.supertoolkit.customtools.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.caldevio.debugTools.MsDebugToolsSdk;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

/**
 * 获取设备 OAID / AAID：荣耀设备走荣耀广告标识服务，其他设备走友盟
 */
public final class MiitHelper {

    /**
     * Volatile with double-checked locking so only one instance is published.
     */
    private static volatile MiitHelper instance;

    /**
     * The same object is mutated in place and passed to updateMiitId each time.
     */
    private MiitIdVO ids = new MiitIdVO();

    private ISpan span;

    private MiitHelper() {

    }

    /**
     * The first finish wins; later calls on a finished transaction do nothing.
     */
    private void finishSpan(SpanStatus status) {
        if (span != null && !span.isFinished()) {
            span.finish(status);
        }
    }

    public static MiitHelper getInstance() {
        if (instance == null) {
            synchronized (MiitHelper.class) {
                if (instance == null) {
                    instance = new MiitHelper();
                }
            }
        }
        return instance;
    }

    private void fetchHonorOaid(Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // This is a blocking query, which is why it runs on its own thread.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // A null result stores nothing, leaves the transaction open and does not fall
                    // back.
                    if (adInfo != null) {
                        Logger.getInstance().info("getAdvertisingIdInfo id=" + adInfo.id + ", isLimitAdTrackingEnabled=" + adInfo.isLimit);
                        // An empty id ends the transaction with INVALID_ARGUMENT and does not fall
                        // back.
                        if (TextUtils.isEmpty(adInfo.id)) {
                            ThirdPartEventUtils.reportMonitorSpan("zebra_get_honor_oaid", SpanStatus.INVALID_ARGUMENT);
                            finishSpan(SpanStatus.INVALID_ARGUMENT);
                        } else if (adInfo.isLimit) {
                            ids.OAID = adInfo.id;
                            syncDeviceIds();
                            ThirdPartEventUtils.reportMonitorSpan("zebra_get_honor_oaid", SpanStatus.PERMISSION_DENIED);
                            finishSpan(SpanStatus.PERMISSION_DENIED);
                        } else {
                            ids.OAID = adInfo.id;
                            syncDeviceIds();
                            ThirdPartEventUtils.reportMonitorSpan("zebra_get_honor_oaid", SpanStatus.OK);
                            finishSpan(SpanStatus.OK);
                        }
                    }
                } catch (Exception e) {
                    // Only a monitor event is recorded here. The Umeng path, run on this same
                    // worker thread, finishes the transaction later.
                    Logger.getInstance().e("getAdvertisingIdInfo Exception: " + e);
                    ThirdPartEventUtils.reportMonitorSpan("zebra_get_honor_oaid", SpanStatus.DATA_LOSS);

                    // 荣耀接口失败时改用友盟获取
                    fetchUmengOaid(context);
                }

            }
        }.start();
    }

    private void fetchUmengOaid(Context context) {
        try {
            // onOaidReceived stores whatever value the callback delivers and finishes with OK. If
            // the call itself throws, the transaction ends with INTERNAL_ERROR.
            UMConfigure.getOaid(context, oaid -> this.onOaidReceived(oaid));
        } catch (Exception e) {
            e.printStackTrace();
            DevUtil.report(e);

            finishSpan(SpanStatus.INTERNAL_ERROR);
        }
    }

    private void onOaidReceived(String oaid) {
        ids.OAID = oaid;
        syncDeviceIds();
        finishSpan(SpanStatus.OK);
    }

    /**
     * Pushes the current OAID to the debug tools, Sentry, and then the environment info.
     */
    private void syncDeviceIds() {
        MsDebugToolsSdk.setDeviceId(ids.OAID);
        SentryConfig.setOaid(ids.OAID);
        EnvironmentInfoHelper.getInstance().updateMiitId(ids);
    }

    public void start(Context context) {
        // One span per instance. After it finishes, later start calls report into the finished
        // span and are ignored.
        if (span == null) {
            span = Sentry.startTransaction("zebra_get_oaid", "monitor");
        }
        // The device brand decides which source is asked.
        if (BrandUtil.isHonor()) {
            fetchHonorOaid(context);
        } else {
            fetchUmengOaid(context);
        }
    }

    /**
     * Null or empty values are ignored, so an AAID already stored is kept.
     */
    public synchronized void setAaid(String aaid) {
        if (TextUtils.isEmpty(aaid)) {
            return;
        }

        ids.AAID = aaid;
        EnvironmentInfoHelper.getInstance().updateMiitId(ids);
    }

    /**
     * Returns the live shared object, not a copy.
     */
    public MiitIdVO getIds() {
        return ids;
    }

    @Nullable
    public String getOaid() {
        return ids.OAID;
    }
}
