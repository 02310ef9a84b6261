package com.lanvano.loanmarketsdk.models;

/**
 * 通道认证来源，给首页标记
 */

public enum LoanMktCertSource {

    /*
     * 基本信息认证/通讯录认证/补充信息
     * 信审那边没有关于通道的认证信息，在传入H5认证时需要告知。
     */
    NORMAL
}
