// Stand-in for Megvii card quality: the result of a call (result type, card attributes, card image).
package com.megvii.megcardquality.bean;

public class CardQualityResult {
    public CardResultType cardResultType;
    public CardAttribute cardAttribute = new CardAttribute();
    public byte[] cardImage;
}
