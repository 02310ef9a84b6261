// Stand-in for Megvii ID-card quality: card attributes (which side of the card).
package com.megvii.idcardquality.bean;

public class IDCardAttr {
    public enum IDCardSide {
        IDCARD_SIDE_FRONT, IDCARD_SIDE_BACK
    }
}
