/*
 * Holds three string constants that name dialog actions: enter, access and exit.
 */
package com.lanvano.banana.common

class DialogAction {
    companion object {
        const val ENTER = "ENTER"
        const val ACCESS = "ACCESS"
        const val EXIT = "EXIT"
    }
}
