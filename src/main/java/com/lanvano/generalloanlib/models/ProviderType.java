/*
 * Serializable option for one provider, with a product ID, two name strings and a checked flag.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class ProviderType implements Serializable {
    public String productId;
    public String providerName;
    public String providerType;
    public boolean checked;
}
