/*
 * Holds one card-quality result: brightness, clarity and credibility scores; highlight, shadow and
 * occlusion flags, each paired with a score; an inCardBound score with its own flag; the card
 * type; and the card and portrait rectangles. Fields are public and also have plain getters and
 * setters, so both ways reach the same value. Nothing here checks ranges or keeps a flag
 * consistent with its score.
 */
package com.renlarel.finauthcardquality.bean;

import android.graphics.Rect;

import java.io.Serializable;

public class RenlaRelCardAttribute implements Serializable {
    public float cardBrightness;
    public float cardClarity;
    public float cardCredibility;
    /**
     * Rects are stored by reference, so later changes to the Rect passed to setCardRect or
     * setPortraitRect show up through the getters.
     */
    public Rect cardRect;
    public RenlaRelCardType cardType;
    public boolean hasHighlight;
    public boolean hasOcclude;
    public boolean hasShadow;
    public float highlightScore;
    public float inCardBound;
    public float occludeScore;
    public Rect portraitRect;
    public float shadowScore;
    /**
     * This flag is set independently of the inCardBound score; setHasInCardBound leaves the score
     * unchanged, and setInCardBound leaves the flag unchanged.
     */
    public boolean hasInCardBound;

    public void setPortraitRect(Rect portraitRect) {
        this.portraitRect = portraitRect;
    }

    public void setShadowScore(float shadowScore) {
        this.shadowScore = shadowScore;
    }

    public float getCardBrightness() {
        return this.cardBrightness;
    }

    public float getCardClarity() {
        return this.cardClarity;
    }

    public float getCardCredibility() {
        return this.cardCredibility;
    }

    public Rect getCardRect() {
        return this.cardRect;
    }

    public RenlaRelCardType getCardType() {
        return this.cardType;
    }

    public float getHighlightScore() {
        return this.highlightScore;
    }

    public float getInCardBound() {
        return this.inCardBound;
    }

    public float getOccludeScore() {
        return this.occludeScore;
    }

    public Rect getPortraitRect() {
        return this.portraitRect;
    }

    public float getShadowScore() {
        return this.shadowScore;
    }

    public boolean getHasHighlight() {
        return this.hasHighlight;
    }

    public boolean getHasOcclude() {
        return this.hasOcclude;
    }

    public boolean getHasShadow() {
        return this.hasShadow;
    }

    public boolean getHasInCardBound() {
        return this.hasInCardBound;
    }

    public void setCardBrightness(float cardBrightness) {
        this.cardBrightness = cardBrightness;
    }

    public void setCardClarity(float cardClarity) {
        this.cardClarity = cardClarity;
    }

    public void setCardCredibility(float cardCredibility) {
        this.cardCredibility = cardCredibility;
    }

    public void setCardRect(Rect cardRect) {
        this.cardRect = cardRect;
    }

    public void setCardType(RenlaRelCardType cardType) {
        this.cardType = cardType;
    }

    public void setHasHighlight(boolean hasHighlight) {
        this.hasHighlight = hasHighlight;
    }

    public void setHasOcclude(boolean hasOcclude) {
        this.hasOcclude = hasOcclude;
    }

    public void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
    }

    public void setHighlightScore(float highlightScore) {
        this.highlightScore = highlightScore;
    }

    public void setInCardBound(float inCardBound) {
        this.inCardBound = inCardBound;
    }

    public void setHasInCardBound(boolean hasInCardBound) {
        this.hasInCardBound = hasInCardBound;
    }

    public void setOccludeScore(float occludeScore) {
        this.occludeScore = occludeScore;
    }
}
