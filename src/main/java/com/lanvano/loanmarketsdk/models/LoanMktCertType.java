/*
 * Names two certification kinds, basic and supplement, with no attached data.
 */
package com.lanvano.loanmarketsdk.models;

public enum LoanMktCertType {
    BASIC,
    SUPPLEMENT
}
