/*
 * Values sent to verify a finished captcha, with the status key and scene.
 */
package com.lanvano.generalloanlib.models.response;

public class JiyanVerifyParams {
    public String validate; //用户验证业务成功后，ID Captcha2.0提供的二次校验字符串(validate)
    public String seccode; //	非空，格式：“validate”|jordan

    public String challenge; //起一个只有极验和客户端可以沟通的作用，session级的唯一码，对抗攻击

    /**
     * Status key carried through the check.
     */
    public String statusKey;
    public String scene;//"PASS_CREDIT","PASS_LOGIN" 放到最后retry的时候即可

}
