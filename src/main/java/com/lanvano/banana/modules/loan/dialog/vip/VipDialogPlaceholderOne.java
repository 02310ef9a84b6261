/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.lanvano.banana.modules.loan.dialog.vip;

public final class VipDialogPlaceholderOne {
}
