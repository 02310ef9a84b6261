/*
 * One supplementary step: a numeric step ID and a redirect URL.
 */
package com.lanvano.generalloanlib.models;

public class SupplementAuthStep {

    public int stepId;

    public String redirectUrl;
}
