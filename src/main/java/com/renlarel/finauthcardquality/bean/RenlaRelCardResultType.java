/*
 * Lists card-quality outcomes, each with a numeric code, a message equal to the constant's name,
 * and a short Chinese description.
 */
package com.renlarel.finauthcardquality.bean;

public enum RenlaRelCardResultType {
    /**
     * Codes run 0 to 11, then 20, 30 and 1000, so they differ from ordinal positions. For example,
     * CardQualityFailedParameterError has ordinal 12 but code 20, so compare getErrorCode rather
     * than ordinal().
     */
    CardQualityFailedNONE(0, "CardQualityFailedNONE", "没有错误"),
    CardQualityFailedNotIDCard(1, "CardQualityFailedNotIDCard", "没有检测到证件"),
    CardQualityFailedNotClear(2, "CardQualityFailedNotClear", "卡证清晰度差"),
    CardQualityFailedConvert(3, "CardQualityFailedConvert", "证件需要放正"),
    CardQualityFailedNotInBound(4, "CardQualityFailedNotInBound", "卡证不在引导框内"),
    CardQualityFailedHaveHighlight(5, "CardQualityFailedHaveHighlight", "卡证存在光斑"),
    CardQualityFailedHaveShadow(6, "CardQualityFailedHaveShadow", "证件存在阴影"),
    CardQualityFailedHaveOcculude(7, "CardQualityFailedHaveOcculude", "证件存在遮挡"),
    CardQualityFailedBrightTooLow(8, "CardQualityFailedBrightTooLow", "亮度过暗"),
    CardQualityFailedBrightTooHigh(9, "CardQualityFailedBrightTooHigh", "亮度过高"),
    CardQualityFailedNeedPortrait(10, "CardQualityFailedNeedPortrait", "需要检测身份证人像面"),
    CardQualityFailedNeedNationalEmblem(11, "CardQualityFailedNeedNationalEmblem", "需要检测身份证国徽面"),
    CardQualityFailedParameterError(20, "CardQualityFailedParameterError", "参数错误"),
    CardQualityFailedInitError(30, "CardQualityFailedInitError", "SDK未初始化"),
    CardQualityFailedUnknown(1000, "CardQualityFailedUnknown", "未知错误");

    public String description;
    public int errorCode;
    public String message;

    /**
     * Arguments come in code, message, description order, while the description field is declared
     * first. The enum has no lookup from a code back to a constant.
     */
    RenlaRelCardResultType(int errorCode, String message, String description) {
        this.errorCode = errorCode;
        this.message = message;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getMessage() {
        return this.message;
    }
}
