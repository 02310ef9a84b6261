package com.telriren.android.service.binding.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.digest.service.binder.DigestService;
import com.telriren.android.common.config.Config;
import com.telriren.android.service.binding.BoundServiceClient;
import com.telriren.android.service.binding.ServiceCallback;

public class DigestServiceClient extends BoundServiceClient {
    private static final String tagKey = decode("", 106);
    private static final char[] UPPER_HEX_DIGITS = new char[] { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    private static final char[] LOWER_HEX_DIGITS = new char[] { '0', '1', '2',
            '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    private DigestService service;

    public DigestServiceClient(Context context, ServiceCallback callback) {
        super(context, callback);
    }

    private DigestService getService() {
        return this.service;
    }

    private String readSignature() {
        return Config.get(decode("", 1));
    }

    // Decodes an obfuscated hex string with a chained XOR key.
    private static String decode(String hexString, int magic) {
        try {
            int originalLength = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] data = new byte[originalLength];
            for (int i = 0; i < originalLength; i++) {
                int index = i * 2;
                int high = "".indexOf(hexChars[index]) << 4;
                int low = "".indexOf(hexChars[index + 1]);
                int value = high | low;
                data[i] = (byte) value;
            }
            byte k = (byte) (magic ^ 0x13);
            byte decodeByte = (byte) (data[0] ^ 0x65);
            data[0] = decodeByte;
            for (int i = 1; i < originalLength; i++) {
                decodeByte = (byte) (decodeByte ^ data[i] ^ k);
                data[i] = decodeByte;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getValue() {

        String rs = null;
        try {
            DigestService remoteService = this.getService();
            if (remoteService != null) {
                rs = remoteService.getData();
            }
        } catch (Throwable t) {
        }

        return rs;
    }

    @Override
    @Nullable
    public String getDetail() {
        return readSignature();
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent(decode("", 41));
        intent.setPackage(decode("", 124));
        return intent;
    }
    

    @Override
    protected void onServiceBound(ComponentName name, IBinder binder) {
        this.service = DigestService.Stub.asInterface(binder);
        this.callback.onComplete(this);
    }

    @Override
    public String getSourceName() {
        return decode("", 115);
    }

    @Override
    public boolean isAvailable() {
        return !TextUtils.isEmpty(this.getValue());
    }
}
