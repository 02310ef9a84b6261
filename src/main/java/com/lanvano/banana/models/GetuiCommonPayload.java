/*
 * A common push payload: the type inherited from GetuiPayloadHeader plus title, subtitle, text,
 * image and destination strings.
 */
package com.lanvano.banana.models;

import java.io.Serializable;

public class GetuiCommonPayload extends GetuiPayloadHeader implements Serializable {

    public String title;
    public String subtitle;
    public String text;
    public String image;
    public String destination;

}
