/*
 * Gets and caches the license for the native card-quality detector. fetchOcrLicense first reads
 * the expiry time and scene stored in preferences. Only when that cache has expired or belongs to
 * another scene does it post an encrypted request built from getAuthContext, the package name and
 * a config key. The reply is decrypted with that same key and may carry a new license for
 * applyLicense, plus a validity period, scene and detector config that are written back to
 * preferences. DeviceId's enabled flag is set true on a cache hit or a decoded reply, and false on
 * an HTTP failure.
 */
package com.renlarel.finauthcardquality;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renlarel.sdk.helper.CardImageHelper;
import com.renlarel.sdk.helper.UploadCallback;
import com.renlarel.sdk.bo.DeviceId;
import com.renlarel.sdk.c.PreferenceStore;
import com.renlarel.sdk.jni.RenlaRelCardDetect;
import com.renlarel.sdk.jni.PayloadCipher;
import com.megvii.licensemanager.ILicenseManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CardQualityLicenseManager implements ILicenseManager {
    private Context context;

    public CardQualityLicenseManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        } else {
            this.context = context;
        }
    }

    /**
     * The native expiry is in seconds and is scaled to milliseconds. For example, 100 becomes
     * 100000, which is already past, so 0 is returned; a native 0 also yields 0.
     */
    public static long sGetExpireTime() {
        long time = RenlaRelCardDetect.nativeGetExpireTime(CardQualityLicenseManager.sGetSdkName()) * 1000L;
        return System.currentTimeMillis() > time ? 0L : time;
    }

    public static String sGetSdkName() {
        return "MegIDCardQuality 1.4.0A";
    }

    public final String getAuthContext(String authInfo) {
        // Locking on the class makes native context requests from every instance run one at a
        // time. The native call gets a tmp_data path under the app's files directory, or an empty
        // path when there is no context.
        synchronized (CardQualityLicenseManager.class) {
            String tmpDataPath = "";
            if(this.context != null) {
                File tmpDataFile = new File(this.context.getFilesDir(), "tmp_data");
                tmpDataPath = tmpDataFile.getAbsolutePath();
            }

            return RenlaRelCardDetect.nativeGetContext(authInfo, CardQualityLicenseManager.sGetSdkName(), tmpDataPath);
        }
    }

    public final void fetchOcrLicense(String authInfo, String sceneId)  {
        if(this.context == null) {
            return;
        }

        String cachedScene = CardQualityUtils.getCachedScene(this.context);
        // ocr_duration holds an absolute expiry in epoch milliseconds, written by onSuccess below;
        // the default of 0 is always in the past, so a missing value forces a fetch.
        long validUntil = (Long) PreferenceStore.getValue(this.context, "ocr_duration", 0L);
        long now = System.currentTimeMillis();
        // Cached license is still valid for the same scene
        if(now < validUntil) {
            // A null sceneId never equals the cached string, so it always goes to the network.
            if(cachedScene.equals(sceneId)) {
                DeviceId.getInstance().setEnabled(true);
                return;
            }
        }

        // The key is final so the callback can decrypt the reply with the same key that was sent
        // as get_conf_key.
        final String configKey = CardQualityUtils.getConfigKey();
        String packageName = this.context.getPackageName();
        Map<String, String> params = new HashMap<>();
        JSONObject request = new JSONObject();

        PayloadCipher cipher = new PayloadCipher();
        try {
            String authContext = this.getAuthContext(authInfo);
            request.put("auth_msg", authContext);
            request.put("get_conf_key", configKey);
            request.put("bundle_id", packageName);
            if(sceneId != null) {
                request.put("scene_id", sceneId);
            }

            // The JSON text is encrypted, then Base64-encoded with flags 0 (DEFAULT, which wraps
            // lines) and sent as the multipart field data.
            params.put("data", new String(Base64.encode(PayloadCipher.encrypt(request.toString().getBytes()), 0)));
        }
        catch(Throwable e) {
        }

        CardImageHelper.postMultipart("https://api.megvii" +
                        ".com/faceid/v5/sdk/internal/ocr_license_and_config", params, new UploadCallback() {
            @Override
            public final void onFailure(int code, byte[] body) {
                new String(body);
                DeviceId.getInstance().setEnabled(false);
            }

            @Override
            public final void onSuccess(String response) {
                try {
                    String result = new JSONObject(response).optString("result");
                    if(!TextUtils.isEmpty(result)) {
                        byte[] decrypted = PayloadCipher.decrypt(Base64.decode(result, 0), configKey);
                        JSONObject resultJson = new JSONObject(new String(decrypted));
                        // A license is applied only when is_update_license is 1 and the license is
                        // non-empty; otherwise the native license stays as it is, while the cache
                        // period below is still refreshed.
                        if(resultJson.optInt("is_update_license") == 1) {
                            String license = resultJson.optString("license");
                            if(!TextUtils.isEmpty(license)) {
                                applyLicense(license);
                            }
                        }

                        int validDuration = resultJson.optInt("valid_duration");
                        // int times 1000L is computed as a long, so large durations don't
                        // overflow. For example, valid_duration 3600 stores now plus 3,600,000 ms,
                        // which the cache check above reads back.
                        PreferenceStore.putValue(context, "ocr_duration", ((long)((validDuration * 1000L) + System.currentTimeMillis())));
                        PreferenceStore.putValue(context, "ocr_scene", sceneId);
                        if(resultJson.has("ocr_config")) {
                            JSONObject ocrConfig = resultJson.getJSONObject("ocr_config");
                            PreferenceStore.putValue(context, "ocr_config", ocrConfig.toString());
                            ocrConfig.toString();
                        }

                        // Reached only after a non-empty result has been decoded; an exception
                        // earlier leaves the flag as it was.
                        DeviceId.getInstance().setEnabled(true);
                    }
                }
                catch(Throwable e) {
                }
            }
        });

    }

    /**
     * Returns the expiry in ms from sGetExpireTime when the native layer accepts the license, else
     * 0; a license that is accepted but already expired also gives 0.
     */
    public final long applyLicense(String license) {
        return RenlaRelCardDetect.nativeSetLicence(license)?CardQualityLicenseManager.sGetExpireTime():0;
    }


}
