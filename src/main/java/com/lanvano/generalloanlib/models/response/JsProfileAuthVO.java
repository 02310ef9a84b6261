package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.AuthStepVO;

import java.util.List;

/**
 * Profile auth data with a pre-credit flag and three lists of auth steps.
 */
public class JsProfileAuthVO {

    /**
     * Primitive flag, false when absent.
     */
    public boolean isPreCreditAuth;
    /**
     * Full list of auth steps.
     */
    public List<AuthStepVO> authSteps;
    /**
     * 预授信存量用户针对未认证的推荐认证项
     */
    public List<AuthStepVO> authUnfinishedStepInfos;
    /**
     * 预授信存量用户未完成认证项
     */
    public List<AuthStepVO> preCreditUnfinishedSteps;
}
