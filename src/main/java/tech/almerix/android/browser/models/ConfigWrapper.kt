/*
 * Pairs a possibly null config with a millisecond timestamp that defaults to construction time.
 */
package tech.almerix.android.browser.models

data class ConfigWrapper<T>(var config: T?, var modifiedTimeStamp: Long = System.currentTimeMillis())
