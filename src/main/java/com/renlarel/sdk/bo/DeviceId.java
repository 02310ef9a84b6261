/*
 * Derives a device identifier by joining three parts: a digit string built from build-property
 * lengths, an id taken from MediaDrm, and the secure Android id. The joined string is hashed with
 * MD5 into 32 hex characters. A failure in the DRM lookup or in hashing gives an empty string
 * instead of throwing. A lazily created singleton holds only an enabled flag, which getDeviceId
 * does not read.
 */
package com.renlarel.sdk.bo;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceId {
    private boolean enabled = false;
    private static DeviceId instance;

    private DeviceId(){

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DeviceId getInstance() {
        if (instance == null) {
            instance = new DeviceId();
        }
        return instance;
    }

    public static String getDeviceId(Context context) {
        // Each term is a field length modulo 10, so it appends exactly one digit. For example, a
        // MODEL of length 12 adds 2. The result is 15 characters: the two-character prefix plus 13
        // digits.
        String devIDShort = "35" +
                (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length()% 10) +
                (Build.HOST.length()%10) +
                (Build.ID.length()%10) +
                (Build.MANUFACTURER.length()%10) +
                (Build.MODEL.length()%10) +
                (Build.PRODUCT.length()%10) +
                (Build.TAGS.length()%10) +
                (Build.TYPE.length()%10) +
                (Build.USER.length()%10);

        String androidId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );

        String drmId = getMediaDrmId();

        String combinedId = devIDShort + drmId + androidId;

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("md5");
            md5.update(combinedId.getBytes());
            byte[] m = md5.digest();
            // Signum 1 keeps the digest value non-negative, and %032x left-pads with zeros, so the
            // hex string is always 32 characters.
            BigInteger i = new BigInteger(1, m);
            return String.format("%032x", i);
        } catch (Throwable e) {
            return "";
        }
    }

    private static String getMediaDrmId() {
        UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] widevineId = mediaDrm.getPropertyByteArray("deviceUniqueId");
            return UUID.nameUUIDFromBytes(widevineId).toString();
        } catch (Throwable e) {
            return "";
        } finally {
            if (mediaDrm != null) mediaDrm.release();
        }
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public boolean isEnabled(){
        return enabled;
    }

}
