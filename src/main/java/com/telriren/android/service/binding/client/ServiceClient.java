package com.telriren.android.service.binding.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ixsavo.service.binder.RemoteService;
import com.telriren.android.service.binding.BoundServiceClient;
import com.telriren.android.service.binding.ServiceCallback;

public class ServiceClient extends BoundServiceClient {
    private RemoteService service;

    public ServiceClient(Context context, ServiceCallback callback) {
        super(context, callback);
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
            byte k = (byte)(magic^0x5b);
            byte decodeByte = (byte)(data[0]^0x4e);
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
    public String getValue() {
        String value = null;
        if(service != null) {
            try {
                value = service.getData();
            }catch (Throwable t){
                addMessage(decode("", 94));
            }
        }
        return value;
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName(decode("", 52), decode("", 17));
        return intent;
    }

    @Override
    protected void onServiceBound(ComponentName name, IBinder binder) {
        service= RemoteService.Stub.asInterface(binder);
        this.callback.onComplete(this);
    }

    @Override
    public String getSourceName() {
        return decode("", 13);
    }

    @Override
    public boolean isAvailable() {
        return service != null;
    }


}
