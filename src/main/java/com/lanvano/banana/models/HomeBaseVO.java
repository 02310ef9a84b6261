package com.lanvano.banana.models;

/**
 * 首页组件的基类
 */
public class HomeBaseVO {

}
