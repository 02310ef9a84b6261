/*
 * Holds a chat service account id and its password.
 */
package com.lanvano.banana.models;

/**
 * 环信账户对象
 */
public class EaseAccount {

    public String easemobId;
    public String easemobPassword;

}
