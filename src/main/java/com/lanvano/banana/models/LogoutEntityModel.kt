/*
 * Wraps a nullable enum, so callers must handle null as well as DEFAULT.
 */
package com.lanvano.banana.models

data class LogoutEntityModel(
        val entryConfig: LogoutEntityEnum?
)
