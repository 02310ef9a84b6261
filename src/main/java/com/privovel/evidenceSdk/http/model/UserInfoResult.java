/*
 * Holds an account-information check result: account, name, nickname, authentication flag and page
 * time as strings, each with a double confidence, plus a file URL and the scene fields. It only
 * stores values; the confidences are primitives, so a missing one reads as 0.0 and cannot be told
 * apart from a real zero.
 */
package com.privovel.evidenceSdk.http.model;

import java.io.Serializable;

/**
 * 支付宝个人信息验证
 */
public class UserInfoResult implements Serializable {

    private String account;
    /**
     * Each confidence is a double, while the value it rates is a string; every pair is set
     * independently, so a confidence can exist without its value.
     */
    private double account_confidence;
    /**
     * account_page_time is raw text, with no date parsing here.
     */
    private String account_page_time;
    private double account_page_time_confidence;
    private String aux_scene;
    /**
     * file_url is stored as given; nothing here checks or opens it.
     */
    private String file_url;
    /**
     * is_authenticated is a string flag, not a boolean, so callers must compare its text.
     */
    private String is_authenticated;
    private double is_authenticated_confidence;
    private String is_scene_valid;
    private String name;
    private double name_confidence;
    private String nickname;
    private double nickname_confidence;

    public String getAccount() {
        return account;
    }

    /**
     * Returns 0.0 when the response had no value for it, since a double field defaults to zero.
     */
    public double getAccount_confidence() {
        return account_confidence;
    }

    public String getAccount_page_time() {
        return account_page_time;
    }

    public double getAccount_page_time_confidence() {
        return account_page_time_confidence;
    }

    public String getAux_scene() {
        return aux_scene;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getIs_authenticated() {
        return is_authenticated;
    }

    public double getIs_authenticated_confidence() {
        return is_authenticated_confidence;
    }

    public String getIs_scene_valid() {
        return is_scene_valid;
    }

    public String getName() {
        return name;
    }

    public double getName_confidence() {
        return name_confidence;
    }

    public String getNickname() {
        return nickname;
    }

    public double getNickname_confidence() {
        return nickname_confidence;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccount_confidence(double account_confidence) {
        this.account_confidence = account_confidence;
    }

    public void setAccount_page_time(String account_page_time) {
        this.account_page_time = account_page_time;
    }

    public void setAccount_page_time_confidence(double account_page_time_confidence) {
        this.account_page_time_confidence = account_page_time_confidence;
    }

    public void setAux_scene(String aux_scene) {
        this.aux_scene = aux_scene;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setIs_authenticated(String is_authenticated) {
        this.is_authenticated = is_authenticated;
    }

    public void setIs_authenticated_confidence(double is_authenticated_confidence) {
        this.is_authenticated_confidence = is_authenticated_confidence;
    }

    public void setIs_scene_valid(String is_scene_valid) {
        this.is_scene_valid = is_scene_valid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_confidence(double name_confidence) {
        this.name_confidence = name_confidence;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNickname_confidence(double nickname_confidence) {
        this.nickname_confidence = nickname_confidence;
    }
}
