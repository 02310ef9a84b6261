/*
 * Classifies a web page as a scene, either by constant name or by URL path, and falls back to
 * CUSTOM.
 */
package com.lanvano.loanmarketsdk.models;

import android.net.Uri;
import android.text.TextUtils;

import com.lanvano.supertoolkit.customtools.Logger;

public enum LoanmktWebSceneEnum {

    /**
     * The description is a path fragment that fromUrl searches for, not display text.
     */
    LOAN_MARKET("v2/cash-loan/loan-market"),

    CUSTOM("");

    private String description;

    LoanmktWebSceneEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Uses an exact, case-sensitive match on the constant name; an unmatched or null name logs a
     * warning and gives CUSTOM.
     */
    public static LoanmktWebSceneEnum fromName(String name) {
        for (LoanmktWebSceneEnum scene : values()) {
            if (scene.name().equals(name)) {
                return scene;
            }
        }

        Logger.getInstance().warn("Unknown scene: " + name);
        return CUSTOM;
    }

    /**
     * Parses the path with Uri and returns CUSTOM when it is null or empty. Otherwise it returns
     * the first constant whose description occurs anywhere in the path, so
     * "/app/v2/cash-loan/loan-market/index" gives LOAN_MARKET. Any parse exception, for example
     * from a null url, is caught and logged, and CUSTOM is returned.
     */
    public static LoanmktWebSceneEnum fromUrl(String url) {
        try {
            String path = Uri.parse(url).getPath();
            if (TextUtils.isEmpty(path)) {
                return CUSTOM;
            } else {
                for (LoanmktWebSceneEnum scene : values()) {
                    if (path.contains(scene.getDescription())) {
                        return scene;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.getInstance().warn("Unknown scene: " + url);
        return CUSTOM;
    }
}
