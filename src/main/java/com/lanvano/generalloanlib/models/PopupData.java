/*
 * Loan-confirm exit dialog texts in top, middle and bottom parts, with highlight words for the top
 * text and a continue link.
 */
package com.lanvano.generalloanlib.models;

import java.util.List;

public class PopupData implements ConfirmLoanExitDialogInfo {
    //顶部内容
    public String topContent;
    public String topConfirmContent;
    public List<String> topHighLightContents;
    //中部内容
    public String midContent;
    public String midBackContent;
    public String midDescriptionContent;
    //低部内容
    public String bottomContinueContent;
    public String bottomContinueActionUrl;
    public String bottomBackContent;
}
