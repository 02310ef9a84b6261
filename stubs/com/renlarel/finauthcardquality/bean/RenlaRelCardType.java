// Stand-in for the renlarel card-quality SDK: the kind of card detected.
package com.renlarel.finauthcardquality.bean;

public enum RenlaRelCardType {
    RenlaRelCardType_None, RenlaRelCardType_IDcard_Portrait, RenlaRelCardType_IDcard_Mongo_Portrait,
    RenlaRelCardType_IDcard_National
}
