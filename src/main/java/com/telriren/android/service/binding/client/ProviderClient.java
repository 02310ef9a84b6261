package com.telriren.android.service.binding.client;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.telriren.android.service.binding.ClientBase;
import com.telriren.android.service.binding.ServiceCallback;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

public class ProviderClient extends ClientBase {
    private static final String uriString = decode("", 116);
    private static final String columnValue = decode("", 26);
    private static final String columnName = decode("", 73);
    private static final String keyName = decode("", 41);
    private static final String packageKey = decode("", 17);
    private static final String pathKey = decode("", 117);
    private static final String valueKey = decode("", 53);
    private static final String statusKey = decode("", 50);
    private boolean available;

    public ProviderClient(Context context, ServiceCallback callback) {
        super(context, callback);
    }

    private String queryValue(String name) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(decode("", 67));
            cursor = this.context.getContentResolver().query(uri, null, null, new String[]{name}, null);
        } catch (Throwable t) {
        }
        ProviderClient.CursorRow row = readRow(cursor);
        if (row == null) {
            return null;
        } else {
            return row.value;
        }
    }

    private CursorRow readRow(Cursor cursor) {
        CursorRow row = new CursorRow();
        if (cursor == null) {
            return null;
        }
        if (cursor.isClosed()) {
            return null;
        }
        try {
            cursor.moveToFirst();
            int valueIndex = cursor.getColumnIndex(decode("", 37));
            if (valueIndex < 0) {
                addMessage(decode("", 108));
            }
            row.value = cursor.getString(valueIndex);
            int versionIndex = cursor.getColumnIndex(decode("", 7));
            if (versionIndex < 0) {
                addMessage(decode("", 15));
            }
            row.version = cursor.getInt(versionIndex);
            int timestampIndex = cursor.getColumnIndex(decode("", 101));
            if (timestampIndex < 0) {
                addMessage(decode("", 16));
            }
            row.timestamp = cursor.getLong(timestampIndex);
        } catch (Throwable e) {
            addMessage(decode("", 21) + e.toString());
        } finally {
            cursor.close();
        }
        return row;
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
            byte k = (byte)(magic^0x49);
            byte decodeByte = (byte)(data[0]^9);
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

    private boolean hasProvider(Context context) {
        Uri providerUri = Uri.parse(decode("", 106));
        Cursor cursor = context.getContentResolver().query(providerUri,
                null, null, new String[]{decode("", 126)}, null);
        if (cursor == null) {
            return false;
        }
        if (cursor.moveToFirst()) {
            try {
                return decode("", 106).equals(cursor.getString(cursor.getColumnIndex(decode("", 124))));
            } catch (Throwable e) {
                return false;
            } finally {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public String getSourceName() {
        return decode("", 82);
    }

    @Override
    @Nullable
    public String getValue() {
        if (!this.available) {
            return null;
        }
        return queryValue(decode("", 116));
    }

    @Override
    public boolean isAvailable() {
        Context appContext = null;
        try {
            Class at = Class.forName(decode("", 104));
            Method getAppContext = at.getMethod(decode("", 46));
            getAppContext.setAccessible(true);
            appContext = (Context) getAppContext.invoke(null);
        } catch (Throwable t) {
        }
        if (appContext == null) {
            return false;
        } else {
            this.available = hasProvider(appContext);
            return this.available;
        }
    }

    @Override
    public void attach(ThreadPoolExecutor executor) {
        this.callback.onComplete(this);
    }

    static class CursorRow {
        String value;
        int version;
        long timestamp;

        CursorRow() {
        }
    }
}
