/*
 * Holds the thresholds and switches for a card-quality check. Scores for target card, in-bound,
 * clarity, highlight, shadow and occlusion default to 0.5, and brightness is bounded by 0.2 and
 * 0.8. Boolean flags choose which checks to skip and whether conversion and ID-card or portrait
 * detection are on. Each setter stores its value unchecked, so nothing enforces ranges or keeps
 * the minimum brightness below the maximum.
 */
package com.renlarel.finauthcardquality.bean;

import java.io.Serializable;

public class RenlaRelCardDetectConfig implements Serializable {
    /**
     * This float threshold defaults to 0.5 like the other scores, even though its name starts with
     * is.
     */
    private float isTargetCard = 0.5F;

    private float inBound = 0.5F;
    private float clear = 0.5F;
    private float highlightThreshold = 0.5F;
    private float shadowThreshold = 0.5F;
    private float occludeThreshold = 0.5F;
    /**
     * The default brightness window is 0.2 to 0.8. Setting the minimum to 0.9 while the maximum
     * stays 0.8 is accepted as is.
     */
    private float minbrightThreshold = 0.2F;
    private float maxbrightThreshold = 0.8F;

    private boolean isIgnoreHighlight = false;
    private boolean isIgnoreShadow = false;
    /**
     * Only the occlusion check is skipped by default; the other three ignore flags start false.
     */
    private boolean isIgnoreOcclude = true;
    private boolean isIgnoreInbound = false;
    /**
     * The conversion and ID-card detection switches all default to off.
     */
    private boolean isAllowConvert = false;
    private boolean isDetectIdcard = false;
    private boolean isDetectIdcardPortrait = false;

    public void setMaxbrightThreshold(float maxbrightThreshold) {
        this.maxbrightThreshold = maxbrightThreshold;
    }

    public void setMinbrightThreshold(float minbrightThreshold) {
        this.minbrightThreshold = minbrightThreshold;
    }

    public void setOccludeThreshold(float occludeThreshold) {
        this.occludeThreshold = occludeThreshold;
    }

    public void setShadowThreshold(float shadowThreshold) {
        this.shadowThreshold = shadowThreshold;
    }

    public float getClear() {
        return this.clear;
    }

    public float getHighlightThreshold() {
        return this.highlightThreshold;
    }

    public float getInBound() {
        return this.inBound;
    }

    public float getIsTargetCard() {
        return this.isTargetCard;
    }

    public float getMaxbrightThreshold() {
        return this.maxbrightThreshold;
    }

    public float getMinbrightThreshold() {
        return this.minbrightThreshold;
    }

    public float getOccludeThreshold() {
        return this.occludeThreshold;
    }

    public float getShadowThreshold() {
        return this.shadowThreshold;
    }

    public boolean getIsAllowConvert() {
        return this.isAllowConvert;
    }

    public boolean getIsDetectIdcard() {
        return this.isDetectIdcard;
    }

    public boolean getIsDetectIdcardPortrait() {
        return this.isDetectIdcardPortrait;
    }

    public boolean getIsIgnoreHighlight() {
        return this.isIgnoreHighlight;
    }

    public boolean getIsIgnoreInbound() {
        return this.isIgnoreInbound;
    }

    public boolean getIsIgnoreOcclude() {
        return this.isIgnoreOcclude;
    }

    public boolean getIsIgnoreShadow() {
        return this.isIgnoreShadow;
    }

    public void setIsAllowConvert(boolean isAllowConvert) {
        this.isAllowConvert = isAllowConvert;
    }

    public void setClear(float clear) {
        this.clear = clear;
    }

    public void setIsDetectIdcard(boolean isDetectIdcard) {
        this.isDetectIdcard = isDetectIdcard;
    }

    public void setIsDetectIdcardPortrait(boolean isDetectIdcardPortrait) {
        this.isDetectIdcardPortrait = isDetectIdcardPortrait;
    }

    public void setHighlightThreshold(float highlightThreshold) {
        this.highlightThreshold = highlightThreshold;
    }

    /**
     * Lists the eight thresholds and the four ignore flags, but leaves out isAllowConvert,
     * isDetectIdcard and isDetectIdcardPortrait, so those three never appear in this string.
     */
    @Override
    public String toString() {
        return "CardDetectConfig{isTargetCard=" + this.isTargetCard + ", inBound=" + this.inBound + ", clear=" +
                this.clear + ", highlightThreshold=" + this.highlightThreshold + ", shadowThreshold=" + this.shadowThreshold + ", occludeThreshold=" + this.occludeThreshold + ", isIgnoreHighlight=" + this.isIgnoreHighlight + ", isIgnoreShadow=" + this.isIgnoreShadow + ", isIgnoreOcclude=" + this.isIgnoreOcclude + ", isIgnoreInbound=" + this.isIgnoreInbound + ", minbrightThreshold=" + this.minbrightThreshold + ", maxbrightThreshold=" + this.maxbrightThreshold + '}';
    }

    public void setIsIgnoreHighlight(boolean isIgnoreHighlight) {
        this.isIgnoreHighlight = isIgnoreHighlight;
    }

    public void setIsIgnoreInbound(boolean isIgnoreInbound) {
        this.isIgnoreInbound = isIgnoreInbound;
    }

    public void setIsIgnoreOcclude(boolean isIgnoreOcclude) {
        this.isIgnoreOcclude = isIgnoreOcclude;
    }

    public void setIsIgnoreShadow(boolean isIgnoreShadow) {
        this.isIgnoreShadow = isIgnoreShadow;
    }

    public void setInBound(float inBound) {
        this.inBound = inBound;
    }

    public void setIsTargetCard(float isTargetCard) {
        this.isTargetCard = isTargetCard;
    }
}
