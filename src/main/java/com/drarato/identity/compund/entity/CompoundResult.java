/*
 * Result of a composite scan: a code, a message and an optional identity card. Every constructor
 * is private, so outside code gets instances only from the two build factories. The two-argument
 * build leaves identityCard null, and the setters can still change any field afterwards.
 */
package com.drarato.identity.compund.entity;

/**
 * 复合扫描 结果
 */
public class CompoundResult {

    private int code;

    private IdentityCard identityCard;

    private String msg;

    /**
     * Nothing shown calls this; because it is private, outside code cannot create an empty result.
     */
    private CompoundResult() {

    }

    private CompoundResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private CompoundResult(int code, String msg, IdentityCard identityCard) {
        this.code = code;
        this.msg = msg;
        this.identityCard = identityCard;
    }

    public static CompoundResult build(int code, String msg) {
        return new CompoundResult(code, msg);
    }
    public static CompoundResult build(int code, String msg, IdentityCard identityCard) {
        return new CompoundResult(code, msg, identityCard);
    }



    public int getCode() {
        return code;
    }

    public IdentityCard getIdentityCard() {
        return identityCard;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIdentityCard(IdentityCard identityCard) {
        this.identityCard = identityCard;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
