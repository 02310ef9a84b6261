/*
 * Holds numeric bounds and a validator that reports which text field of an IdentityCard is
 * missing. The bounds are public static and not final, so any code can change them at runtime.
 * checkIdentityCard does not read any of them.
 */
package com.drarato.identity.compund.entity;

public class IdentityLimitData {

    public static int Head_Width_Max = 270;
    public static int Head_Width_Min = 250;
    public static int Head_Height_Max = 345;
    public static int Head_Height_Min = 310;

    public static int IDCardNo_Min = 300;
    public static int IDCardNo_Max = 590;
    public static int Name_Min = 10;
    public static int Name_Max = 140;
    public static int Address_Min = 230;
    public static int Address_Max = 341;
    public static int Nation_Min = 10;
    public static int Nation_Max = 210;
    public static int Police_Min = 20;
    public static int Police_Max = 470;
    public static int Year_Min = 50;
    public static int Year_Max = 85;
    public static int Month_Min = 10;
    public static int Month_Max = 45;
    public static int Sex_Min = 10;
    public static int Sex_Max = 40;
    public static int One = 20;

    // Only one message is returned: a later failing check replaces an earlier one.
    public static String checkIdentityCard(IdentityCard card) {

        // An empty string means every checked field was present.
        String errorMsg = "";
        // A null card returns this message before any field is checked.
        if (card == null) {
            errorMsg = "identityCard==null";
        } else {
            // Each check treats null and the empty string the same way. If both name and picture
            // are empty, the result is "pictureIsEmpty()", because picture is tested last.
            if (card.getName() == null || card.getName().isEmpty()) {
                errorMsg = "nameIsEmpty()";
            }
            if (card.getSex() == null || card.getSex().isEmpty()) {
                errorMsg = "sexIsEmpty()";
            }
            if (card.getNation() == null || card.getNation().isEmpty()) {
                errorMsg = "nationIsEmpty()";
            }
            if (card.getBirthDate() == null || card.getBirthDate().isEmpty()) {
                errorMsg = "birthDateIsEmpty()";
            }
            if (card.getAddress() == null || card.getAddress().isEmpty()) {
                errorMsg = "addressIsEmpty()";
            }
            if (card.getIdnum() == null || card.getIdnum().isEmpty()) {
                errorMsg = "idNumIsEmpty()";
            }
            if (card.getSigningOrganization() == null || card.getSigningOrganization().isEmpty()) {
                errorMsg = "signingOrganizationIsEmpty()";
            }
            if (card.getBeginTime() == null || card.getBeginTime().isEmpty()) {
                errorMsg = "beginTimeIsEmpty()";
            }
            if (card.getEndTime() == null || card.getEndTime().isEmpty()) {
                errorMsg = "endTimeIsEmpty()";
            }
            if (card.getPicture() == null || card.getPicture().isEmpty()) {
                errorMsg = "pictureIsEmpty()";
            }
            // expiryDate, the bitmaps, space and frameRatio are not checked, so a card with them
            // unset still passes.
            return errorMsg;
        }
        return errorMsg;
    }


}
