/*
 * Sorts permissions into granted and denied lists, which both start empty and mutable.
 */
package com.lanvano.generalloanlib.models

class JSRequestPermissionResult {
    val granted: MutableList<String> = mutableListOf()
    val denied: MutableList<String> = mutableListOf()
}
