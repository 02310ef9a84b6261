// Stand-in for an obfuscated Megvii MegLive helper (com.megvii.meglive_sdk.i.d_2): a(n) gives the prompt text for
// step n of the colour-flash check.
package com.megvii.meglive_sdk.i;

public final class d_2 {
    private d_2() {
    }

    public static String a(int step) {
        return "step " + step;
    }
}
