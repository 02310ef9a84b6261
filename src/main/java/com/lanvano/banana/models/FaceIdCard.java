/*
 * Collects ID card recognition and liveness data. This covers card text fields, expiry and issue
 * dates, image file paths, front and back recognition responses, a detection failure flag, a
 * liveness attempt count, and liveness image bytes and paths keyed by string.
 */
package com.lanvano.banana.models;

import com.lanvano.generalloanlib.models.FaceIdOcrV3VO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FaceIdCard implements Serializable {

    /**
     * The text fields from here through race start as empty strings. issuer, delta, the image
     * paths and validDate stay null until set.
     */
    public String headImagePath = "";
    public String address = "";
    public String birthday = "";
    public String gender = "";
    public String number = "";
    public String name = "";
    public String race = "";
    public String issuer;
    public long expireDate;
    public long issueDate;
    public String delta; //身份证照片哈希值
    public String frontImagePath;
    public String backImagePath;
    public String bestLiveImagePath;
    public String validDate;
    /** The recognition responses of the two sides, sent as they are with the identity upload. */
    public FaceIdOcrV3VO faceIdFrontResponse;
    public FaceIdOcrV3VO faceIdBackResponse;

    public boolean isDetectionFail = false;

    /**
     * Both maps start empty, not null.
     */
    public Map<String, byte[]> liveImageDatum = new HashMap<>();
    public Map<String, String> liveImagePaths = new HashMap<>();
    /**
     * Each new instance starts with 3.
     */
    public int livenessDetectTimes = 3;

}
