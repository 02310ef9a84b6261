/*
 * Generic response envelope pairing a status string and message with a typed payload; getCode
 * returns the status field.
 */
package com.privovel.evidenceSdk.http;

public class HttpData<T> {
    private String status;
    private String msg;
    private T data;

    public String getCode() {
        return status;
    }

    // 服务器返回的数据实体
    public T getData() {
        return data;
    }

    public String getMessage() {
        return msg;
    }
}
