// Stand-in for EasyFloat (com.lzf.easyfloat): result of asking for the floating-window permission (obfuscated a).
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void a(boolean isOpen);
}
