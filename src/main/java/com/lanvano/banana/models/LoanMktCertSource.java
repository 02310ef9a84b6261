/*
 * Certification source with a single value, NORMAL.
 */
package com.lanvano.banana.models;

public enum LoanMktCertSource {
    NORMAL
}
