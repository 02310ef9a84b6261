/*
 * Response with the repayment reward display: title, tip text, reward amount and a redirect link
 * for the icon button.
 */
package com.lanvano.generalloanlib.models.response;

public class RepaymentRewardResponse extends YqdBaseResponse {
    public Body body;

    public class Body{
        public String title;        //标题
        public String tip;          //提示文案
        public String amount;       //鼓励金、积分金额
        public String redirectUrl;  //点击放大镜图标按钮链接，避免点击文案链接，出现一些埋点上报错误
    }
}
