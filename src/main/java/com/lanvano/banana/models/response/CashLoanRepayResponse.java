/*
 * The result of a repay call. Its body carries the repayment record, messages, an optional
 * third-party channel with its visibility flag, pay-result modules and an ad.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.ThirdPartyAlipayChannelInfo;
import com.lanvano.generalloanlib.models.AdVO;
import com.lanvano.generalloanlib.models.RepayResultPayInfo;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class CashLoanRepayResponse extends YqdBaseResponse {
    public RepayBody body;

    /**
     * Static nested and Serializable, so a body can be created and serialized without an outer
     * response instance.
     */
    public static class RepayBody implements Serializable {
        public CashLoanRepaymentResponse repayment;
        public String message;
        public ThirdPartyAlipayChannelInfo repayChannelInfo;
        public boolean isShowThirdPartyRepayChannel;
        public ArrayList<RepayResultPayInfo> repayResultPayModules;
        public AdVO adVO;
        public String loanMessage;
    }
}
