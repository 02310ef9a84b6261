package com.telriren.android.service.binding;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class ClientBase implements ReportSource {
    private static final String label = decode("", 104);
    protected ServiceCallback callback;
    protected Context context;
    private List messages = new ArrayList();

    public ClientBase(Context context, ServiceCallback callback) {
        this.context = context;
        this.callback = callback;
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
            byte k = (byte)(magic^0x5a);
            byte decodeByte = (byte)(data[0]^0x14);
            data[0] = decodeByte;
            for(int i=1; i < originalLength;i++){
                decodeByte = (byte)(decodeByte^data[i]^k);
                data[i] = decodeByte;
            }
            return new String(data,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    @Nullable
    public String getDetail() {
        return null;
    }

    @Override
    @Nullable
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        for (String message : (List<String>) messages) {
            builder.append(message);
            builder.append('\n');
        }
        String result = builder.toString();
        return TextUtils.isEmpty(result) ? null : result;
    }

    public void addError(Exception e) {
        this.messages.add(decode("", 48) + e);
    }

    public void addMessage(String tag) {
        this.messages.add(tag);
    }
}
