/*
 * Holds one shared LivingInfo in a singleton made through the holder-class idiom. setLivingInfo
 * stores the result of the argument's copy() rather than the caller's reference, or null.
 * hasLivingInfo and clear test and reset it.
 */
package com.lanvano.banana.modules.loanmkt;

import com.lanvano.generalloanlib.models.LivingInfo;

/**
 * 人脸活体信息
 */
public final class LoanMktFaceLivenessHelper {


    private LivingInfo livingInfo;

    private LoanMktFaceLivenessHelper() {
    }

    public static LoanMktFaceLivenessHelper getInstance() {
        return LoanMktFaceLivenessHelperHolder.getInstance();
    }

    public void clear() {
        livingInfo = null;
    }

    public LivingInfo getLivingInfo() {
        return livingInfo;
    }

    public boolean hasLivingInfo() {
        return livingInfo != null;
    }

    public void setLivingInfo(LivingInfo livingInfo) {
        this.livingInfo = livingInfo == null ? null : livingInfo.copy();
    }

    private static final class LoanMktFaceLivenessHelperHolder {

        private static final LoanMktFaceLivenessHelper instance = new LoanMktFaceLivenessHelper();

        static LoanMktFaceLivenessHelper getInstance() {
            return instance;
        }
    }
}
