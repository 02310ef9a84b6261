// Stand-in for Geetest OneLogin: how the privacy line shakes when the box is left unticked.
package com.geetest.onelogin.config;

public enum ProtocolShakeStyle {
    NONE, SHAKE_HORIZONTAL, SHAKE_VERTICAL
}
