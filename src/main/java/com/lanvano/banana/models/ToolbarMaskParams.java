/*
 * Holds whether the toolbar mask is hidden and its color as a string; the format of the color is
 * not checked here.
 */
package com.lanvano.banana.models;

public class ToolbarMaskParams {
    public boolean hidden;
    public String color;
}
