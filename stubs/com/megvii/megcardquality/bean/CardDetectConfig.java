// Stand-in for Megvii card quality: detection thresholds and switches (the renlarel detector's settings).
package com.megvii.megcardquality.bean;

import java.io.Serializable;

public class CardDetectConfig implements Serializable {
    private float isTargetCard = 0.5F;
    private float inBound = 0.5F;
    private float clear = 0.5F;
    private float highlightThreshold = 0.5F;
    private float shadowThreshold = 0.5F;
    private float occludeThreshold = 0.5F;
    private float minbrightThreshold = 0.2F;
    private float maxbrightThreshold = 0.8F;
    private boolean ignoreHighlight = false;
    private boolean ignoreShadow = false;
    private boolean ignoreOcclude = true;
    private boolean ignoreInbound = false;
    private boolean allowConvert = false;
    private boolean detectIdcard = false;
    private boolean detectIdcardPortrait = false;

    public float getIsTargetCard() {
        return isTargetCard;
    }

    public void setIsTargetCard(float isTargetCard) {
        this.isTargetCard = isTargetCard;
    }

    public float getInBound() {
        return inBound;
    }

    public void setInBound(float inBound) {
        this.inBound = inBound;
    }

    public float getClear() {
        return clear;
    }

    public void setClear(float clear) {
        this.clear = clear;
    }

    public float getHighlightThreshold() {
        return highlightThreshold;
    }

    public void setHighlightThreshold(float highlightThreshold) {
        this.highlightThreshold = highlightThreshold;
    }

    public float getShadowThreshold() {
        return shadowThreshold;
    }

    public void setShadowThreshold(float shadowThreshold) {
        this.shadowThreshold = shadowThreshold;
    }

    public float getOccludeThreshold() {
        return occludeThreshold;
    }

    public void setOccludeThreshold(float occludeThreshold) {
        this.occludeThreshold = occludeThreshold;
    }

    public float getMinbrightThreshold() {
        return minbrightThreshold;
    }

    public void setMinbrightThreshold(float minbrightThreshold) {
        this.minbrightThreshold = minbrightThreshold;
    }

    public float getMaxbrightThreshold() {
        return maxbrightThreshold;
    }

    public void setMaxbrightThreshold(float maxbrightThreshold) {
        this.maxbrightThreshold = maxbrightThreshold;
    }

    public boolean getIgnoreHighlight() {
        return ignoreHighlight;
    }

    public void setIgnoreHighlight(boolean ignoreHighlight) {
        this.ignoreHighlight = ignoreHighlight;
    }

    public boolean getIgnoreShadow() {
        return ignoreShadow;
    }

    public void setIgnoreShadow(boolean ignoreShadow) {
        this.ignoreShadow = ignoreShadow;
    }

    public boolean getIgnoreOcclude() {
        return ignoreOcclude;
    }

    public void setIgnoreOcclude(boolean ignoreOcclude) {
        this.ignoreOcclude = ignoreOcclude;
    }

    public boolean getIgnoreInbound() {
        return ignoreInbound;
    }

    public void setIgnoreInbound(boolean ignoreInbound) {
        this.ignoreInbound = ignoreInbound;
    }

    public boolean getAllowConvert() {
        return allowConvert;
    }

    public void setAllowConvert(boolean allowConvert) {
        this.allowConvert = allowConvert;
    }

    public boolean getDetectIdcard() {
        return detectIdcard;
    }

    public void setDetectIdcard(boolean detectIdcard) {
        this.detectIdcard = detectIdcard;
    }

    public boolean getDetectIdcardPortrait() {
        return detectIdcardPortrait;
    }

    public void setDetectIdcardPortrait(boolean detectIdcardPortrait) {
        this.detectIdcardPortrait = detectIdcardPortrait;
    }
}
