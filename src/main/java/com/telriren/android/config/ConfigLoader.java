package com.telriren.android.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置加载器
 */
public class ConfigLoader {

    private static volatile ConfigLoader instance;




    public static final String hostKey = decode("", 122);
    public static final String configKey = decode("", 121);
    public static final String tokenKey = decode("", 69);
    public static final String urlKey = decode("", 31);
    public static final String valueKey = decode("", 61);
    public static final String prefKey = decode("", 119);
    public static final String dataKey = decode("", 52);


    private ConfigLoader() {
    }



    private String readConfigValue(Context ctx, String key, String fallback) {
        String realKey = buildKeyName(key);
        return com.telriren.android.base.storage.KeyValueStore.getString(ctx, realKey, fallback);
    }


    private String encodeBase64(String plain) {
        try {
            byte[] bytes = plain.getBytes(decode("", 117));
            byte[] encoded = Base64.encode(bytes, Base64.DEFAULT);
            return new String(encoded, decode("", 126));
        } catch (Throwable e) {
            return "";
        }
    }

    private String decodeBase64(String encoded) {
        try {
            byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
            return new String(decoded, decode("", 108));
        } catch (Throwable e) {
            return "";
        }
    }




    public static ConfigLoader getInstance() {
        if (instance == null) {
            synchronized (ConfigLoader.class) {
                if (instance == null) {
                    instance = new ConfigLoader();
                }
            }
        }
        return instance;
    }






    @NonNull
    private String buildKeyName(String prefix) {
        com.telriren.android.base.options.SdkOptions deviceInfo = com.telriren.android.base.options.SdkOptions.getInstance();
        String identifier = deviceInfo.primaryId + decode("", 55) + deviceInfo.secondaryId;
        String hashed = com.telriren.android.core.crypto.HashUtils.hash(identifier);
        return prefix + decode("", 33) + hashed;
    }



    private static String decode(String encoded, int a) {
        try {
            int len = encoded.length();
            int byteLen = len / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[byteLen];

            for (int i = 0; i < byteLen; i++) {
                int hi = "".indexOf(chars[i * 2]) << 4;
                int lo = "".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (hi | lo);
            }

            byte secret = (byte) (a ^ 38);
            data[0] = (byte) (data[0] ^ 63);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ secret);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void writeConfigValue(Context ctx, String key, String value) {
        String realKey = buildKeyName(key);
        com.telriren.android.base.storage.KeyValueStore.putString(ctx, realKey, value);
    }




    public com.telriren.android.core.model.ConfigData loadConfig(Context ctx) {
        try {
            final String configEncoded = readConfigValue(ctx, decode("", 5), "");
            final String configJson = decodeBase64(configEncoded);
            if (TextUtils.isEmpty(configJson)) {
                return null;
            }
            final JSONObject json = new JSONObject(configJson);

            List<String> hosts = new CopyOnWriteArrayList<>();
            List<String> urls = new CopyOnWriteArrayList<>();
            List<String> tokens = new CopyOnWriteArrayList<>();
            JSONArray hostArray = json.optJSONArray(decode("", 47));
            JSONArray urlArray = json.optJSONArray(decode("", 22));
            JSONArray tokenArray = json.optJSONArray(decode("", 59));

            if (hostArray != null) {
                for (int i = 0; i < hostArray.length(); i++) {
                    String host = hostArray.optString(i);
                    if (!TextUtils.isEmpty(host)) {
                        hosts.add(host);
                    }
                }
            }

            if (urlArray != null) {
                for (int i = 0; i < urlArray.length(); i++) {
                    String url = urlArray.getString(i);
                    if (!TextUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
            }

            if (tokenArray != null) {
                for (int i = 0; i < tokenArray.length(); i++) {
                    String t = tokenArray.optString(i);
                    if (!TextUtils.isEmpty(t)) {
                        tokens.add(t);
                    }
                }
            }

            return new com.telriren.android.core.model.ConfigData(hosts, urls, tokens);
        } catch (Throwable ignored) {
            return null;
        }
    }



    @NonNull
    public String getCachedToken(Context ctx) {
        return readConfigValue(ctx, decode("", 82), decode("", 21));
    }



    public void saveFromJson(Context ctx, JSONObject json) {
        try {
            final JSONObject data = json.optJSONObject(decode("", 116));
            if (data == null) return;

            String host = data.optString(decode("", 29));
            String valueBase64Encrypted = data.optString(decode("", 40));

            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(valueBase64Encrypted)) {
                return;
            }
            final String realValueBase64 = com.telriren.android.core.crypto.CipherUtils.decrypt(valueBase64Encrypted, decode("", 95));
            if (TextUtils.isEmpty(realValueBase64)) {
                return;
            }

            writeConfigValue(ctx, decode("", 103), host);
            writeConfigValue(ctx, decode("", 114), encodeBase64(realValueBase64));
        } catch (Throwable ignored) {
        }
    }

}
