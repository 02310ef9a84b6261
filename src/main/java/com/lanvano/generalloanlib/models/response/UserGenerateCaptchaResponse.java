/*
 * Response whose body is the captcha image as a Base64 string.
 */
package com.lanvano.generalloanlib.models.response;

public class UserGenerateCaptchaResponse extends YqdBaseResponse{

    //验证码图片base64编码
    public String body;
}
