/*
 * Flattens a card-detection config into a string-keyed map for event properties. Each config
 * getter is paired with a snake_case key, and the current biz token from TokenParam is added.
 */
package com.renlarel.sdk.bo;

import com.renlarel.finauthcardquality.bean.RenlaRelCardDetectConfig;

import java.util.HashMap;
import java.util.Map;

public class ConfigParams {

    /**
     * Returns a new mutable HashMap on each call, so callers such as the init event builder can
     * add keys like scene_id without touching shared state. The key spellings here are the
     * property names that events carry, so renaming one changes what is reported.
     */
    public static Map<String, Object> buildConfigMap(RenlaRelCardDetectConfig config) {
        Map<String, Object> configMap = new HashMap<>();
        configMap.put("biz_token", TokenParam.getBizToken());
        configMap.put("is_target_card", config.getIsTargetCard());
        configMap.put("in_bound", config.getInBound());
        configMap.put("is_ignore_bound", config.getIsIgnoreInbound());
        configMap.put("clear", config.getClear());
        configMap.put("min_bright_threhold", config.getMinbrightThreshold());
        configMap.put("max_bright_threhold", config.getMaxbrightThreshold());
        configMap.put("is_ignore_highlight", config.getIsIgnoreHighlight());
        configMap.put("highlight_threshold", config.getHighlightThreshold());
        configMap.put("is_ignore_shadow", config.getIsIgnoreShadow());
        configMap.put("shadow_threshold", config.getShadowThreshold());
        configMap.put("is_ignore_occlude", config.getIsIgnoreOcclude());
        configMap.put("occlude_threshold", config.getOccludeThreshold());
        configMap.put("is_allow_convert", config.getIsAllowConvert());
        configMap.put("is_detect_idcard", config.getIsDetectIdcard());
        configMap.put("is_idcard_portrait", config.getIsDetectIdcardPortrait());
        return configMap;
    }

}
