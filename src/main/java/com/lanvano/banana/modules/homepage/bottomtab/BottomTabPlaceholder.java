/*
 * Declares an empty final class with no members.
 */
package com.lanvano.banana.modules.homepage.bottomtab;

public final class BottomTabPlaceholder {}
