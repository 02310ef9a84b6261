/*
 * Serializable pair of a link type and its destination.
 */
package com.lanvano.banana.models;

import java.io.Serializable;

public class AppLinkData implements Serializable {

    public String type;
    public String destination;

}
