/*
 * Response for the auth-step request: a body with the full step list, two unfinished-step lists,
 * an optional tip and a mobile-validity flag. isSuccess adds a null check on body to the base
 * check, so callers that pass it can read body without guarding against null.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.caldevio.android.bananalibrary.models.NoProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证步骤相关接口
 */
@NoProguard
public class AuthStepResponse extends YqdBaseResponse {

    public AuthStepBody body;

    /**
     * Static nested class, so it can be created without an enclosing AuthStepResponse instance.
     */
    public static class AuthStepBody {
        /**
         * 这个具体是所有的认证步骤列表，没有做状态筛选
         */
        public List<AuthStepVO> authSteps;
        /**
         * 其中未完成的授信认证步骤
         */
        public List<AuthStepVO> authUnfinishedStepInfos;
        /**
         * 额度激活相关的未完成认证步骤
         */
        public List<AuthStepVO> preCreditUnfinishedSteps;
        /**
         * 首页申请认证若存在预授信结果，返回给客户端的认证引导提示信息
         */
        public AuthTipInfo tipInfo;
        /**
         * 手机号码是否有效
         */
        public boolean isValidMobile = true;
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && body != null;
    }

    /**
     * 对应 AuthTipInfo 的 simpleStepInfos 字段
     */
    public static class StepInfo {
        public String process;
        /**
         * Primitive int, so a step that is never set reads as 0.
         */
        public int step;
    }

    public static class AuthTipInfo {
        // 操作提示
        public String text;
        // 操作提示前缀， 如“未完成”
        public String bigText;
        // 需要操作的步骤
        public ArrayList<StepInfo> simpleStepInfos;
    }
}
