/*
 * Response for sending a verification code. It adds the mobile number and a toString that prints
 * the status fields.
 */
package com.lanvano.generalloanlib.models.response;

public class MobileSendVerificationResponse extends YqdBaseResponse {
    //发送验证码手机号
    public String mobileNumber;

    @Override
    public String toString() {
        // toString reads status.code and status.detail directly, so status must be non-null when
        // this is called.
        return "MobileSendVerificationResponse{" +
                "code=" + status.code +
                ", details=" + status.detail +
                ", mobileNumber='" + mobileNumber + '\'' +
                '}';
    }
}
