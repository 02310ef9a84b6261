// Stand-in for Toaster (com.hjq.toast): what to show. Obfuscated fields as the callers use them:
// a = text, b = duration (Toast.LENGTH_SHORT/LONG; -1 picks by text length), d = short toast (when b is unset).
package com.hjq.toast;

public class ToastParams {
    public CharSequence a;
    public int b = -1;
    public boolean d;
    public int gravity;
}
