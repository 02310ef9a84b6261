/*
 * Serializable holder of two public strings, type and destination, with no validation.
 */
package com.lanvano.banana.models;

import java.io.Serializable;

public class PushData implements Serializable {
    public String type;
    public String destination;
}
