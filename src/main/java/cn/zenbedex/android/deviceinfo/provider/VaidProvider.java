/*
 * Reads OAID, VAID, AAID and support status from an external identifier service through a binder
 * proxy held per instance. createIntent builds an explicit intent carrying the caller's package
 * name. Once onServiceConnected stores the proxy, it registers this provider and starts a
 * companion service with a second intent. Every getter returns null, and isSupported returns
 * false, while no proxy is stored or when the remote call throws. Literal strings go through a
 * hex-and-XOR decode before use.
 */
package cn.zenbedex.android.deviceinfo.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.deviceinfo.provider.BaseProvider;
import cn.zenbedex.android.deviceinfo.provider.ProviderConfig;
import cn.zenbedex.android.deviceinfo.provider.IdService;

/**
 * 通过外部ID服务获取OAID、VAID、AAID
 */
public class VaidProvider extends BaseProvider {

    /**
     * Per instance, unlike the static proxy in OaidProvider; null until onServiceConnected runs.
     */
    private IdService.Stub service;

    public VaidProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    @Override
    @Nullable
    public String getOaid() {
        if (service != null) {
            // Any failure of the remote call, such as a RemoteException, becomes null instead of
            // propagating.
            try {
                return service.getOaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean isSupported() {
        if (service != null) {
            // Support is decided by the remote side; with no connection, or a failing call, the
            // answer is false.
            try {
                return service.isSupported();
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    @Override
    @Nullable
    public String getVaid() {
        if (service != null) {
            try {
                return service.getVaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent(decode("671b15545b000c57540905585815000a1116575b1c101d070c564a010013081d11", 120));
        intent.setClassName(decode("675b5514145e5a5a1d144945", 56),
                decode("673a3475753f3b3b7c752824796b202132293c307d5508241e1b01002132293c30", 89));
        // Puts this app's package name into the intent under the decoded extra key.
        intent.putExtra(decode("67222c6d6239356e6d303c61703f3d3d226d70352227212226", 65), context.getPackageName());
        return intent;
    }

    /**
     * 启动辅助服务
     */
    private void startIdService() {
        // Any failure, including a missing target package or a rejected start, is swallowed so the
        // connection that triggered this call is unaffected.
        try {
            String action = "6748460708535f04075a560b0b46535942450419435157421e195253405b4e42";
            Intent intent = new Intent(decode(action, 43));
            intent.setClassName(decode("671719585812161651580509", 116),
                    decode("675b5514145e5a5a1d144945180a414053485d511c3469457d7068614053485d51", 56));
            intent.putExtra(decode("67373978772c207b78252974652a2828377865203732343733", 84), context.getPackageName());
            // Android 8.0 (API 26) restricts starting services from the background, so
            // startForegroundService is used from there on and startService before it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent);
            } else {
                context.startForegroundService(intent);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Same hex parsing as OaidProvider.decode, but the key byte is 111 ^ a and the first byte is
     * XORed with 4. For example, a = 111 gives key byte 0, so later bytes are XORed only with the
     * previous output. Empty input throws on bytes[0] and returns "".
     */
    private static String decode(String str, int a){
        try {
            int len = str.length() / 2;
            char[] hex = str.toCharArray();
            String xString = "0123456789abcdef";
            byte[] bytes = new byte[len];
            for (int p, i = 0; i < len; i++) {
                p = i * 2;
                int h = xString.indexOf(hex[p]) << 4;
                int l = xString.indexOf(hex[p + 1]);
                bytes[i] = (byte) (h | l);
            }
            byte a1 = (byte) ( 111 ^ a);
            byte t1 = bytes[0];
            byte t2 = (byte) (t1 ^ 4);
            bytes[0] = t2;
            for (int i = 1; i < len; i++) {
                t2 = (byte) (t2 ^ bytes[i] ^ a1);
                bytes[i] = t2;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    @Override
    @Nullable
    public String getAaid() {
        if (service != null) {
            try {
                return service.getAaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onServiceConnected(ComponentName name, IBinder service) {
        // Stored before registering and before starting the companion service, so the getters work
        // as soon as registration happens.
        this.service = IdService.Stub.Proxy.asInterface(service);
        providerRegistry.register(this);
        startIdService();
    }

}
