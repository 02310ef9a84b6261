// Stand-in for Megvii card quality: the kind of card detected.
package com.megvii.megcardquality.bean;

public enum CardType {
    CardType_None, CardType_IDcard_Portrait, CardType_IDcard_Mongo_Portrait, CardType_IDcard_National
}
