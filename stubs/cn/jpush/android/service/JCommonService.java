// Stand-in for JCore (cn.jpush.android.service): the service apps declare for the push connection. Plain
// stand-in: it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
