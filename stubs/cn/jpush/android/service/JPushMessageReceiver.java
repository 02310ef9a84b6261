// Stand-in for JPush (cn.jpush.android): the receiver apps subclass for push callbacks. Plain stand-in: with no
// push service nothing calls these; the callbacks do nothing by default.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
