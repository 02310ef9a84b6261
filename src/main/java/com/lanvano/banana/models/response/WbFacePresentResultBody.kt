/*
 * Carries only a list of string keys, which may itself be null.
 */
package com.lanvano.banana.models.response

data class WbFacePresentResultBody(val keys: List<String>?)
