/*
 * Drives NFC card reading by wrapping an EidLinkSE reader behind a process-wide singleton. initSDK
 * hashes the app id and checks it against two accepted digests, and only then builds the reader
 * and sets initSdkSuccess. readIdCard stores the activity, listener, timeout and interval, and
 * booleanCanReadTag(true) starts an optional timeout timer. Each tag intent then goes through
 * onNewIntent to startReadCard, which cancels the timer, applies the pause, cooldown and init
 * gates, and forwards reader callbacks to the listener. After a success, readSuccess blocks
 * further reads for the interval, and releaseResources drops the activity and listener.
 */
package com.drarato.identity.serviceimpl;

import app.nfc.report.DataPointUtils;
import app.nfc.report.ReportUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;
import android.util.Log;

import com.eidlink.idocr.sdk.EidLinkSE;
import com.eidlink.idocr.sdk.EidLinkSEFactory;
import com.eidlink.idocr.sdk.bean.EidlinkInitParams;
import com.eidlink.idocr.sdk.bean.EidlinkResult;
import com.eidlink.idocr.sdk.listener.OnGetResultListener;
import com.drarato.identity.listener.OnInitResultListener;
import com.drarato.identity.readcard.NFCHelper;
import com.drarato.identity.readcard.NFCState;
import com.drarato.identity.readcard.bean.HardwareInfo;
import com.drarato.identity.readcard.listener.OnResultListener;
import com.drarato.identity.service.ReadCardService;
import com.drarato.identity.utils.EigenIdUtil;
import com.drarato.identity.utils.NfcUtil;
import com.drarato.identity.utils.SHA256Utils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ReadCardImpl implements ReadCardService {

    /**
     * The holder class is loaded on the first call here, so the instance is created lazily and
     * only once.
     */
    public static ReadCardImpl getInstance() {
        return SingletonHolder.single;
    }

    public ReadCardImpl() {
    }

    public static class SingletonHolder {
        private static final ReadCardImpl single = new ReadCardImpl();

        private SingletonHolder() {
        }
    }

    private static final int readCount = 3;

    private Activity activity;
    private boolean booleanCanReadTag = true;
    private OnResultListener onResultListener;
    private EidLinkSE eid;
    /**
     * Cooldown between successful reads, in seconds; readSuccess clamps it to at most
     * MAX_INTERVAL_TIME, and 0 or less disables it.
     */
    private int DEFAULT_INTERVAL_TIME = 3;
    private int MAX_INTERVAL_TIME = 10;
    private int MIN_INTERVAL_TIME = 0;
    private int USER_SETTING_INTERVAL_TIME = DEFAULT_INTERVAL_TIME;
    private boolean booleanCanRead = true;
    private String appId;
    private Timer gTimer = null;
    /**
     * Read timeout in seconds; 0 or less means startReadTimeOutTimer schedules nothing.
     */
    private int DEFAULT_OUT_TIME = 0;
    private int USER_SETTING_OUT_TIME = DEFAULT_OUT_TIME;
    private boolean initSdkSuccess = false;

    private void initReadSDK(Context context, String appId, String appToken, int outPutLogEnabled, int timeOutTime, int readCount,
                             final OnInitResultListener listener) {
        this.appId = appId;
        // Spaces are stripped from the id and token before they reach the reader; the unstripped
        // appId is what was stored above.
        EidlinkInitParams mInitParams = new EidlinkInitParams(context, appId.replaceAll(" ", ""), appToken.replaceAll(" ", ""), outPutLogEnabled,
                timeOutTime);

        eid = EidLinkSEFactory.getEidLinkSE(mInitParams);
        // A null reader is the only failure path. It reports -1 and returns before onSuccess,
        // leaving initSdkSuccess false so that every later tag is rejected with 60000.
        if (eid != null) {
            Log.d(ReadCardUIImpl.getInstance().get_TAG_READ_CARD_LOG(), "InitSuccess：" + appId);
            initSdkSuccess = true;
            eid.setReadCount(readCount);
            eid.setUseNewVersion(false);
        } else {
            initSdkSuccess = false;
            if (listener != null) {
                listener.onFailed(-1);
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void initSDK(Context context, String appId, String appToken, int outPutLogEnabled, int timeOutTime, OnInitResultListener listener) {
        this.appId = appId;
        // Cleared first so that a failed re-initialisation blocks reading until a later initSDK
        // succeeds.
        initSdkSuccess = false;
        DataPointUtils.Holder.INSTANCE.contextRef = new WeakReference<Context>(context);
        DataPointUtils.Holder.INSTANCE.getPointBean().setAppId(appId);
        String mUUID = "";
        try {
            // A random UUID minus its four hyphens gives 32 upper-case hex characters; the finally
            // block stores whatever value was reached, even on an exception.
            mUUID = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        } catch (Exception e) {
        } finally {
            DataPointUtils.Holder.INSTANCE.getPointBean().setmUUID(mUUID);
        }
        // 校验appId
        boolean sdkTokenVertify = false;
        // SHA-256 of the app id joined with a fixed suffix must equal one of two accepted digests.
        // Otherwise the listener gets 60000 and no reader is built.
        String sdkToken = appId + "YOUR_APP_ID_SALT";
        String sdkUnformatToken = SHA256Utils.getSHA256(sdkToken);
        if (sdkUnformatToken.equals("YOUR_APP_ID_SHA256_1")
                || sdkUnformatToken.equals("YOUR_APP_ID_SHA256_2")) {
            sdkTokenVertify = true;
        }
        if (!sdkTokenVertify) {
            if (listener != null) {
                listener.onFailed(60000);
            }
            return;
        }
        // The read count passed on is the literal 3.
        initReadSDK(context, appId, appToken, outPutLogEnabled, timeOutTime, 3, listener);
    }

    @Override
    public NFCHelper getNFCHelper(Context context) {
        // Created once with the first context; contexts passed on later calls are ignored.
        if (nfcHelper == null) {
            nfcHelper = new NFCHelper(context);
        }
        return nfcHelper;
    }

    public ReadCardService getReadCardService() {
        return this;
    }

    private NFCHelper nfcHelper;

    @Override
    public NFCState getNFCState(Activity activity) {
        return NfcUtil.isSupportNFC(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Paused tags are dropped silently, with no callback. startReadCard repeats this check
        // after cancelling the timer.
        if (!booleanCanReadTag) {
            return;
        }
        startReadCard(activity, intent);
    }

    @Override
    public void readIdCard(Activity activity, int outTime, int interval, final OnResultListener onResultListener) {
        // Starts no read itself. It only stores what startReadCard and the timeout timer use, and
        // resets the cooldown flag that release had cleared.
        this.activity = activity;
        this.onResultListener = onResultListener;
        booleanCanRead = true;
        USER_SETTING_INTERVAL_TIME = interval;
        USER_SETTING_OUT_TIME = outTime;
    }

    @Override
    public void releaseResources() {
        release();
    }

    /**
     * 暂停或恢复读卡，恢复时启动超时计时
     *
     * @param booleanCanReadTag
     */
    public void booleanCanReadTag(boolean booleanCanReadTag) {
        // Passing true restarts the timeout from zero. Passing false only blocks tags and does not
        // cancel a timer that is already running.
        this.booleanCanReadTag = booleanCanReadTag;
        if (booleanCanReadTag) {
            startReadTimeOutTimer();
        }
    }

    private void clearTimer() {
        if (gTimer != null) {
            gTimer.cancel();
            gTimer = null;
        }
    }

    private void startReadCard(Activity activity, Intent intent) {
        // A tag arriving cancels the pending timeout so that 10005 cannot fire during or after
        // this read. The timer is not restarted here.
        clearTimer();
        if (!booleanCanReadTag) {
            return;
        }
        Tag nfcTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Derived before any gate so that the 10001 and 60000 failures also carry the tag's eigen
        // id.
        final String eigenId = EigenIdUtil.getEigenId(nfcTag, appId);
        // The cooldown check happens before the init check. Both report their code only when a
        // listener is registered.
        if (!booleanCanRead && onResultListener != null) {
            onResultListener.onFailed(10001, ReportUtils.getErrorMessage(10001), getHardwareInfo(eigenId));
            return;
        }
        if (!initSdkSuccess) {
            if (onResultListener != null) {
                onResultListener.onFailed(60000, ReportUtils.getErrorMessage(60000), getHardwareInfo(eigenId));
            }
            return;
        }
        if (onResultListener != null) {
            onResultListener.onStart();
        }
        eid.readIDCard(activity, nfcTag, new OnGetResultListener() {

            @Override
            public void onApdu() {
                super.onApdu();
                if (ReadCardUIImpl.getInstance().booleanOutPutReadCardLog()) {
                    Log.d(ReadCardUIImpl.getInstance().get_TAG_READ_CARD_LOG(), "ReadApdu");
                }
                try {
                    if (onResultListener != null) {
                        onResultListener.onApdu();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (ReadCardUIImpl.getInstance().booleanOutPutReadCardLog()) {
                    Log.d(ReadCardUIImpl.getInstance().get_TAG_READ_CARD_LOG(), "ReadOnStart");
                }
            }

            @Override
            public void onSuccess(EidlinkResult mEidlinkResult) {
                try {
                    if (onResultListener != null) {
                        // readSuccess runs only when a listener is present. Exceptions thrown by
                        // the listener are swallowed, so they never reach the reader.
                        onResultListener.onSuccess(mEidlinkResult, getHardwareInfo(eigenId));
                        readSuccess();
                    }
                    if (ReadCardUIImpl.getInstance().booleanOutPutReadCardLog()) {
                        Log.d(ReadCardUIImpl.getInstance().get_TAG_READ_CARD_LOG(), "ReadSuccess：" + "\nreqId：" + mEidlinkResult.getReqId() + "\neigenId：" + getHardwareInfo(eigenId).getEigenId());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, String reqId) {
                try {
                    if (onResultListener != null) {
                        // Reader failures are forwarded with the reader's own code and message,
                        // plus the eigen id captured before the read began.
                        onResultListener.onFailed(errorCode, errorMessage, getHardwareInfo(eigenId));
                    }
                    if (ReadCardUIImpl.getInstance().booleanOutPutReadCardLog()) {
                        Log.d(ReadCardUIImpl.getInstance().get_TAG_READ_CARD_LOG(), "ReadFailed：\n" + "errorCode：" + errorCode + "\nerrorMessage：" + errorMessage);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Builds a fresh object on each call, holding only the eigen id.
     */
    private HardwareInfo getHardwareInfo(String eigenId) {
        HardwareInfo hardwareInfo = new HardwareInfo();
        hardwareInfo.setEigenId(eigenId);
        return hardwareInfo;
    }

    private void startReadTimeOutTimer() {
        clearTimer();
        try {
            // No timer is started for a non-positive timeout, a missing listener, or an activity
            // that is null or finishing.
            if (USER_SETTING_OUT_TIME <= 0) {
                return;
            }
            if (onResultListener == null) {
                return;
            }
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Timer mTimer = new Timer();
            // A one-shot task on the Timer's own thread; for example, outTime 15 fires after 15000
            // ms. The listener is then called on the UI thread with 10005 and an empty eigen id,
            // because no tag was read.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Re-checked because release or finish may have happened while the timer was
                    // waiting.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    final HardwareInfo hardwareInfo = new HardwareInfo();
                    hardwareInfo.setEigenId("");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (onResultListener != null) {
                                onResultListener.onFailed(10005, ReportUtils.getErrorMessage(10005), hardwareInfo);
                            }
                        }
                    });
                }
            }, USER_SETTING_OUT_TIME * 1000);
            gTimer = mTimer;
        } catch (Exception e) {
        }
    }

    private void readSuccess() {
        booleanCanRead = true;
        // Zero or negative leaves reading open immediately. Otherwise a value above 10 is clamped
        // and stored, so 30 becomes a 10-second cooldown.
        if (USER_SETTING_INTERVAL_TIME <= MIN_INTERVAL_TIME) {
            return;
        }
        if (USER_SETTING_INTERVAL_TIME > MAX_INTERVAL_TIME) {
            USER_SETTING_INTERVAL_TIME = MAX_INTERVAL_TIME;
        }
        booleanCanRead = false;
        // The Handler binds to the looper of the thread running the success callback, and reading
        // re-opens after the interval times 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                booleanCanRead = true;
            }
        }, USER_SETTING_INTERVAL_TIME * 1000);
    }

    private void release() {
        // The reader and initSdkSuccess are kept, so readIdCard can be called again without
        // re-running initSDK. Until then the listener is null and cooldown blocks reading.
        clearTimer();
        this.onResultListener = null;
        activity = null;
        booleanCanRead = false;
    }

}
