/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.lanvano.generalloanlib.widgets.dialog;

public final class EmptyDialogHolderOne {
}
