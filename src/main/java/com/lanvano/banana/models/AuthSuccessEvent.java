package com.lanvano.banana.models;

/**
 * 认证成功的事件消息
 */
public class AuthSuccessEvent {

}
