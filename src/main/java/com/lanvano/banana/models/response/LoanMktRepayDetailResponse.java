/*
 * Response model for a repayment. It holds the name of the channel and the card number to repay
 * to, the amount, a list of statement options and a remark. The amount is a BigDecimal, so it
 * keeps its exact decimal digits without binary floating-point rounding.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.math.BigDecimal;
import java.util.List;

public class LoanMktRepayDetailResponse extends YqdBaseResponse{

    public Body body;

    public class Body{
        /**
         * 主账号的支付渠道（还款到哪个渠道）
         */
        public String bankName;
        /**
         * 还款到渠道的卡号
         */
        public String bankCard;
        /**
         * 还款金额
         */
        public BigDecimal amount;
        /**
         * 还款说明列表
         */
        public List<CommonOption> statements;

        /**
         * 还款备注
         */
        public String remark;
    }
}
