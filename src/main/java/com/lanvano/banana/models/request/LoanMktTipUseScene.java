/*
 * Enum of tip display scenes; getScene returns the wire string, which for the only constant equals
 * its name.
 */
package com.lanvano.banana.models.request;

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
