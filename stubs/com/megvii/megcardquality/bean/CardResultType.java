// Stand-in for Megvii card quality: why a frame failed (or NONE); the same set as the renlarel detector's.
package com.megvii.megcardquality.bean;

public enum CardResultType {
    CardQualityFailedNONE, CardQualityFailedNotIDCard, CardQualityFailedNotClear, CardQualityFailedConvert,
    CardQualityFailedNotInBound, CardQualityFailedHaveHighlight, CardQualityFailedHaveShadow,
    CardQualityFailedHaveOcculude, CardQualityFailedBrightTooLow, CardQualityFailedBrightTooHigh,
    CardQualityFailedNeedPortrait, CardQualityFailedNeedNationalEmblem, CardQualityFailedParameterError,
    CardQualityFailedInitError, CardQualityFailedUnknown
}
