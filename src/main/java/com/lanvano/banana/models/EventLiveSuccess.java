/*
 * Empty event object; its type alone is the message.
 */
package com.lanvano.banana.models;

/**
 * 在活体检测成功后的发出的消息
 */

public class EventLiveSuccess {
    public EventLiveSuccess() {

    }
}
