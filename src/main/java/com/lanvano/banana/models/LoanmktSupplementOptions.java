/*
 * Describes one supplement form field: its label, request key, required flag, regex and messages,
 * and whether it is an input or a select. The field's options and default option are held here
 * too. Fields nest through children, so a field can head a subtree of further fields, and
 * getCommonOption turns the options into the shared CommonOption type.
 */
package com.lanvano.banana.models;

import com.lanvano.generalloanlib.models.CommonOption;

import java.util.ArrayList;
import java.util.List;

public class LoanmktSupplementOptions {

    // 返回的每个选项的意思，用来设置 tab 或者 右侧文字选项的标题
    public String desc;
    // 用于请求数据的时候的 key 值
    public String key;
    // 某些选项字段是非必填的
    public boolean required;
    // 用于客户资料的正则匹配，匹配失败后的错误提示
    public String regex;
    public String defaultRemind;
    public String errorRemind;
    // 输入框类型 ("input") 或者 下拉选框类型("select")
    public String type;
    // 顶层的选项
    public List<LabelOptions> labelOptions;
    public LabelOptions defaultOption;
    /**
     * Child fields of this same type, forming a tree of any depth.
     */
    public List<LoanmktSupplementOptions> children;

    public static class LabelOptions {
        public String desc;
        public String code;
    }

    /**
     * Returns null when labelOptions is null or empty. Otherwise it builds a new list each call,
     * in the same order, mapping desc to label and code to value.
     */
    public List<CommonOption> getCommonOption() {
        if (labelOptions != null && !labelOptions.isEmpty()) {
            List<CommonOption> commonOptions = new ArrayList<>();
            for (LabelOptions labelOption : labelOptions) {
                CommonOption commonOption = new CommonOption();
                commonOption.label = labelOption.desc;
                commonOption.value = labelOption.code;
                commonOptions.add(commonOption);
            }
            return commonOptions;
        }
        return null;
    }

    @Override
    public String toString() {
        return "LoanmktSupplementOptions{" +
                "desc='" + desc + '\'' +
                ", key='" + key + '\'' +
                ", required='" + required + '\'' +
                '}';
    }
}
