/*
 * Plain holder for one provider entry: image URL, title, content and content colour.
 */
package com.lanvano.generalloanlib.models;

public class ProviderDetail {
    public String imageUrl;
    public String title;
    public String content;
    public String contentColor;
}
