/*
 * Contract types for supplement info, card binding, confirmation and repayment.
 */
package com.lanvano.banana.models;

public enum LoanMktContractType {

    SUPPLEMENT_INFO, BIND_CARD, CONFIRM, REPAYMENT
}
