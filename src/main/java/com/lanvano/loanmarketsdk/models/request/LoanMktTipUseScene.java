/*
 * Enum of tip use scenes, each carrying the string that is sent for it; it has one constant, whose
 * string matches its name.
 */
package com.lanvano.loanmarketsdk.models.request;

public enum LoanMktTipUseScene {

    DEFAULT_DISCLAIMER("DEFAULT_DISCLAIMER");
    String scene;

    LoanMktTipUseScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
