/*
 * Maps a name to an SDK type, and anything other than exactly "ZEBRA" gives UNKNOWN.
 */
package tech.almerix.android.browser.infrastructure

enum class SdkType {
    ZEBRA, UNKNOWN;

    companion object {
        fun fromValue(value: String): SdkType =
            if (value == "ZEBRA") ZEBRA else UNKNOWN
    }
}
