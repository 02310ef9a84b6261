/*
 * Lists the kinds of authentication step, and fromName maps a constant name to its kind.
 */
package com.lanvano.loanmarketsdk.models;

import com.lanvano.supertoolkit.customtools.Logger;

/**
 * 认证步骤，新的校验逻辑
 */

public enum LoanMktAuthType {
    BASIC,
    COMMUNICATION,
    SUPPLEMENT,
    ID_LIVING,
    CONTACT_INFO,
    UNKNOWN;

    /**
     * Null or unmatched names log a warning and return UNKNOWN. Matching is case-sensitive, so
     * "BASIC" resolves to BASIC while "Basic" gives UNKNOWN.
     */
    public static LoanMktAuthType fromName(String name) {
        for (LoanMktAuthType stepType : values()) {
            if (stepType.name().equals(name)) {
                return stepType;
            }
        }

        Logger.getInstance().warn("Unknown step: " + name);
        return UNKNOWN;
    }
}
