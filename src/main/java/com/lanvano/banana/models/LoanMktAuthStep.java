/*
 * Auth step holding type, name, status and a fillable flag.
 */
package com.lanvano.banana.models;

public class LoanMktAuthStep {

    public String type;
    public String name;
    public String status;
    public boolean fillable;

    public LoanMktAuthStep() {
    }

    /**
     * Sets only type, leaving the other fields unset.
     */
    public LoanMktAuthStep(String type) {
        this.type = type;
    }

}
