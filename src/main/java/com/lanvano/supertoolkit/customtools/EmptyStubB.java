package com.lanvano.supertoolkit.customtools;

/**
 * 空类
 */
public final class EmptyStubB {
}
