/*
 * String constants that name liveness scenes, plus two predicates that group them.
 */
package com.lanvano.generalloanlib.models;

public class LivenessScene {
    public static final String PRE_CREATE_ORDER = "PRE_CREATE_ORDER";

    /**
     * The stored value is "AUTH_LIVEINESS", which is spelled differently from the constant name,
     * so compare against the constant rather than retyping the text.
     */
    public static final String SCENE_AUTH_LIVENESS = "AUTH_LIVEINESS";
    public static final String SCENE_LOGIN_LIMIT = "LOGIN_LIMIT";
    public static final String SCENE_ONE_LOGIN_LIMIT = "ONE_LOGIN_LIMIT";
    public static final String SCENE_DUPLICATE_IDENTITY_SWITCH_BIND_MOBILE = "CHANGE_ABANDON_MOBILE";
    /**
     * 更换手机号
     */
    public static final String SCENE_CHANGE_MOBILE_NUMBER = "CHANGE_MOBILE";

    public static final String SCENE_REFRESH_LIVING_INFO = "REFRESH_LIVING_INFO";


    /**
     * 该枚举暂时为评级时使用
     */
    public static final String SCENE_PRE_CREDIT = "PRE_CREDIT_LIVING";
    public static final String SCENE_PRE_LIVING_UPLOAD = "PRE_LIVING_UPLOAD";

    //    征信和合同打印时不需要这个字段
    /**
     * 占位 1：在借款阶段：1参与银行评级人脸比对 进件各个节点用户输错密码、豁免、归档、授信失败、提现的自动核对
     */
    public static final String SCENE_LOAN_PROCESSING = "LOAN_PROCESSING";

    public static final String SCENE_IDENTITY_RETAIN_NO_PHOTO = "IDENTITY_RETAIN_NO_PHOTO";

    /**
     * True for exactly five scenes (auth, refresh, pre-credit, pre-upload and
     * identity-retain-no-photo); because each check calls equals on the constant, a null scene
     * returns false rather than throwing.
     */
    public static boolean isAuthOrRefresh(String scene) {
        return SCENE_AUTH_LIVENESS.equals(scene)
                || SCENE_REFRESH_LIVING_INFO.equals(scene)
                || SCENE_PRE_CREDIT.equals(scene) || SCENE_PRE_LIVING_UPLOAD.equals(scene)
                || SCENE_IDENTITY_RETAIN_NO_PHOTO.equals(scene);
    }

    /**
     * True only for LOGIN_LIMIT and ONE_LOGIN_LIMIT; "CHANGE_MOBILE" and null both give false.
     */
    public static boolean isLoginRisk(String scene) {
        return SCENE_LOGIN_LIMIT.equals(scene)
                || SCENE_ONE_LOGIN_LIMIT.equals(scene);
    }
}
