// Stand-in for Megvii card quality: attributes of a detected card (its kind).
package com.megvii.megcardquality.bean;

public class CardAttribute {
    public CardType cardType = CardType.CardType_None;
}
