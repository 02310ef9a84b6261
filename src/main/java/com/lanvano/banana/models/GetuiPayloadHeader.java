/*
 * The base push payload, holding only the payload type, which GetuiCommonPayload extends with
 * display fields.
 */
package com.lanvano.banana.models;

import java.io.Serializable;

public class GetuiPayloadHeader implements Serializable {

    public GetuiPayloadType type;

}
