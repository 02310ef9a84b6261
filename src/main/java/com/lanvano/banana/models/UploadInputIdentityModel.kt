/*
 * Pairs a name and idNo, and Kotlin rejects null for either at construction.
 */
package com.lanvano.banana.models

data class UploadInputIdentityModel(val name: String, val idNo: String)
