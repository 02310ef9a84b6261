// Stand-in for EasyFloat (com.lzf.easyfloat): floating windows. Plain stand-in: none is shown, so g() (dismiss the
// floating window, obfuscated) has nothing to remove.
package com.lzf.easyfloat;

public final class EasyFloat {
    private EasyFloat() {
    }

    public static void g() {
    }
}
