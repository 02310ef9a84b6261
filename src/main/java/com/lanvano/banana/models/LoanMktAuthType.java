/*
 * Auth step types with a name lookup.
 */
package com.lanvano.banana.models;

import com.lanvano.supertoolkit.customtools.Logger;

public enum LoanMktAuthType {
    BASIC,
    COMMUNICATION,
    SUPPLEMENT,
    ID_LIVING,
    CONTACT_INFO,
    UNKNOWN;

    /**
     * Exact, case-sensitive name match; a null or unmatched name logs a warning and returns
     * UNKNOWN.
     */
    public static LoanMktAuthType fromName(String name) {
        for (LoanMktAuthType loanMktAuthType : values()) {
            if (loanMktAuthType.name().equals(name)) {
                return loanMktAuthType;
            }
        }
        Logger.getInstance().warn("Unknown step: " + name);
        return UNKNOWN;
    }
}
