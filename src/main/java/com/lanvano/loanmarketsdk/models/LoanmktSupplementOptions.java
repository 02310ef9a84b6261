/*
 * Describes one supplement-information form field: its type and key, its validation regex and
 * error text, whether it is required, its choice labels and any nested child fields.
 * getCommonOption turns the label choices into CommonOption entries for shared option widgets.
 */
package com.lanvano.loanmarketsdk.models;

import com.lanvano.generalloanlib.models.CommonOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 补充信息 配置项 ，options
 */

public class LoanmktSupplementOptions {
    public String type;
    public String key;
    public String desc;
    public LabelOptions defaultOption;
    // 第一条数据的描述
    public String defaultRemind;
    public String regex;
    public String errorRemind;
    public boolean required;
    public List<LabelOptions> labelOptions;
    /**
     * Child fields have this same shape, so the options form a tree of any depth.
     */
    public List<LoanmktSupplementOptions> children;

    @Override
    public String toString() {
        return "LoanmktSupplementOptions{" +
                "desc='" + desc + '\'' +
                ", key='" + key + '\'' +
                ", required='" + required + '\'' +
                '}';
    }

    public static class LabelOptions {
        public String code;
        public String desc;
    }


    /**
     * Returns null, not an empty list, when labelOptions is null or empty. Otherwise each entry
     * maps desc to label and code to value, keeping the order; for example {code "1", desc "A"}
     * becomes label "A" and value "1".
     */
    public List<CommonOption> getCommonOption() {
        if (labelOptions != null && !labelOptions.isEmpty()) {
            List<CommonOption> commonOptions = new ArrayList<>();

            for (LabelOptions labelOptions : this.labelOptions) {
                CommonOption commonOption = new CommonOption();
                commonOption.label = labelOptions.desc;
                commonOption.value = labelOptions.code;
                commonOptions.add(commonOption);
            }

            return commonOptions;
        }
        return null;
    }
}
