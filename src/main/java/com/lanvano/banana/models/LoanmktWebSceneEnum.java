/*
 * Web scenes matched by name or by a substring of the URL path. LOAN_MARKET carries its path
 * fragment, and CUSTOM carries "" and serves as the fallback.
 */
package com.lanvano.banana.models;

import android.net.Uri;
import android.text.TextUtils;

import com.lanvano.supertoolkit.customtools.Logger;

public enum LoanmktWebSceneEnum {

    LOAN_MARKET("v2/cash-loan/loan-market"),
    CUSTOM("");

    private String description;

    LoanmktWebSceneEnum(String description) {
        this.description = description;
    }

    public static LoanmktWebSceneEnum fromName(String name) {
        for (LoanmktWebSceneEnum loanWebScene : values()) {
            if (loanWebScene.name().equals(name)) {
                return loanWebScene;
            }
        }
        Logger.getInstance().warn("Unknown scene: " + name);
        return CUSTOM;
    }

    /**
     * Checks the scenes in declaration order. CUSTOM's empty description is contained in any path,
     * so it must stay last, and any scene declared after it would never match. Only a parse
     * exception reaches the warning below; an empty path returns CUSTOM first.
     */
    public static LoanmktWebSceneEnum fromUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                return CUSTOM;
            }
            for (LoanmktWebSceneEnum loanWebScene : values()) {
                if (path.contains(loanWebScene.getDescription())) {
                    return loanWebScene;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.getInstance().warn("Unknown scene: " + url);
        return CUSTOM;
    }

    public String getDescription() {
        return description;
    }
}
