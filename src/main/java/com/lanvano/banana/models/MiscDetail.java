/*
 * Holder for a title, text, evaluation URL and display flag.
 */
package com.lanvano.banana.models;

public class MiscDetail {
    public String title;
    public String text;
    public String evaluationUrl;
    public boolean isDisplay;
}
