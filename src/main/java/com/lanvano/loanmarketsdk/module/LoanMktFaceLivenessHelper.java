/*
 * Holds at most one LivingInfo for the whole process: setLivingInfo stores it, hasLivingInfo and
 * getLivingInfo read it, and clear drops it. The single instance is built through a nested holder
 * class, so the JVM creates it lazily on the first getInstance call.
 */
package com.lanvano.loanmarketsdk.module;

import com.lanvano.generalloanlib.models.LivingInfo;

/**
 * Singleton that keeps a copy of the living info collected during face liveness detection.
 */
public final class LoanMktFaceLivenessHelper {

    private LivingInfo livingInfo;

    private static final class LoanMktFaceLivenessHelperHolder {
        private static final LoanMktFaceLivenessHelper instance = new LoanMktFaceLivenessHelper();

        private LoanMktFaceLivenessHelperHolder() {
        }
    }

    private LoanMktFaceLivenessHelper() {
    }

    public static LoanMktFaceLivenessHelper getInstance() {
        return LoanMktFaceLivenessHelper.LoanMktFaceLivenessHelperHolder.instance;
    }

    public boolean hasLivingInfo() {
        return livingInfo != null;
    }

    public void setLivingInfo(LivingInfo livingInfo) {
        // A null argument empties the holder, just as clear() does; otherwise the stored object is
        // whatever copy() returns, not the caller's reference.
        this.livingInfo = (livingInfo == null) ? null : livingInfo.copy();
    }

    /**
     * Returns the stored object itself, so any change made through the returned reference changes
     * the held value.
     */
    public LivingInfo getLivingInfo() {
        return livingInfo;
    }

    public void clear() {
        livingInfo = null;
    }
}
