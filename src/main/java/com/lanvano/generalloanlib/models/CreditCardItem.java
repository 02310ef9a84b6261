/*
 * Serializable holder of one credit card entry's id, name, texts, image and link, with no
 * behavior.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class CreditCardItem implements Serializable {
    public String cardName;
    public String creditCardUrl;
    public String description;
    public String feature;
    public String id;
    public String imageUrl;
}
