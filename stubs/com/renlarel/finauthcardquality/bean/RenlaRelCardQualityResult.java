// Stand-in for the renlarel card-quality SDK: the result of a call (result type, card attributes, card image).
package com.renlarel.finauthcardquality.bean;

public class RenlaRelCardQualityResult {
    private final RenlaRelCardResultType resultType;
    public RenlaRelCardAttribute cardAttribute;
    public byte[] cardImage;

    public RenlaRelCardQualityResult(RenlaRelCardResultType resultType) {
        this.resultType = resultType;
    }

    public RenlaRelCardResultType getResultType() {
        return resultType;
    }
}
