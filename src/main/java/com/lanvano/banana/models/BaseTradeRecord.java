/*
 * Minimal order list item carrying only its id.
 */
package com.lanvano.banana.models;

/**
 * 新UI订单列表接口返回的项
 */
public class BaseTradeRecord {

    public String id;

}
