// Stand-in for Geetest OneLogin: light or dark status-bar content.
package com.geetest.onelogin.config;

public enum UserInterfaceStyle {
    LIGHT, DARK
}
