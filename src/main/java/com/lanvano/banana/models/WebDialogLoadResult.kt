/*
 * Lists three web dialog load outcomes: success, failure and timeout.
 */
package com.lanvano.banana.models

enum class WebDialogLoadResult {
    SUCCESS,
    FAILURE,
    TIMEOUT
}
