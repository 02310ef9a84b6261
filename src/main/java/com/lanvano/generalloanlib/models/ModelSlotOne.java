package com.lanvano.generalloanlib.models;

/**
 * 插槽占位
 */
public final class ModelSlotOne {
}
