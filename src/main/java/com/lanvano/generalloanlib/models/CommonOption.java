/*
 * Label and value pair for one choice, with a no-arg constructor and one that sets both.
 */
package com.lanvano.generalloanlib.models;

/**
 * 描述： 通用单选选项
 */
public class CommonOption {
    public String label;
    public String value;

    public CommonOption(){}

    public CommonOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

}
