/*
 * Holds optional toolbar colour strings and a status bar flag.
 */
package com.lanvano.banana.models

data class ToolbarStyle(
    val toolbarColor: String? = null,
    val toolbarTitleColor: String? = null,
    val statusBarLightContent: Boolean? = null
) {
    /**
     * Returns true when either colour is null or empty, so a set toolbarColor with a null
     * toolbarTitleColor gives true. statusBarLightContent is never checked.
     */
    fun isInValid(): Boolean {
        return toolbarColor.isNullOrEmpty() || toolbarTitleColor.isNullOrEmpty()
    }
}
