/*
 * Works out an NFCState for an activity. isSupportNFC runs its checks in a fixed order, and the
 * first failing check decides the result. First comes a model list from resources, plus any model
 * starting with "pixel". Next comes SystemUtil.checkOpPermission. Last come the default
 * NfcAdapter's presence and its enabled flag.
 */
package com.drarato.identity.utils;

import android.app.Activity;
import android.nfc.NfcAdapter;

import androidx.annotation.Keep;

import com.drarato.identity.R;
import com.drarato.identity.readcard.NFCState;

import java.util.Locale;

/**
 * NFC 帮助类
 */
@Keep
public class NfcUtil {

    /**
     * 判断当前机型是否属于已知的不支持nfc的机型
     * @return true 标识不支持NFC，false标识支持NFC
     */
    private static boolean isLimitModel(Activity activity) {
        boolean resutFlag = false;
        try {
            String[] systems = activity.getResources().getStringArray(R.array.limitModel);
            // The model is lowercased and stripped of spaces, so "Pixel 7" becomes "pixel7" and
            // matches the prefix check.
            String systemModel = SystemUtil.getSystemModel().toLowerCase(Locale.ROOT).replaceAll(" ","");
            if(systemModel.startsWith("Pixel") || systemModel.startsWith("pixel")){
                // Pixel 机型一律视为不支持NFC
                return true;
            }
            for (String temp : systems) {
                // Each resource entry is normalized the same way before the exact comparison, so
                // an entry "MI 8" matches the model "Mi8".
                if (systemModel.equals(temp.toLowerCase(Locale.ROOT).replaceAll(" ",""))) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Any exception, such as a missing resource or a null model, leaves false, so the device
        // is treated as not listed.
        return resutFlag;
    }

    /**
     * 判断NFC功能的状态
     * 支持NFC前提条件 1;非已知不支持机型，2;有NFC模块，3打开NFC开关
     */
    public static NFCState isSupportNFC(Activity activity) {
        // 如果是不支持NFC的黑名单
        if (isLimitModel(activity)) {
            return NFCState.NOT_SUPPORT;
        }
        // MIUI系统未授予所需权限
        if (!SystemUtil.checkOpPermission(activity)) {
            return NFCState.PERMISSION_OFF_MIUI;
        }

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        // A null default adapter means the device has no NFC hardware. It is reported as
        // NOT_SUPPORT, like a listed model.
        if (nfcAdapter == null){
            return NFCState.NOT_SUPPORT;
        }else if(!nfcAdapter.isEnabled()){
            // NFC hardware is present but switched off.
            return NFCState.CLOSED;
        }else{
            return NFCState.OPENED;
        }
    }


}
