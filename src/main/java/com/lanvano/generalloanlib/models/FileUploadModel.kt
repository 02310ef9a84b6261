/*
 * Pairs an upload key with a file path that may be null.
 */
package com.lanvano.generalloanlib.models

data class FileUploadModel(val key: String, val filePath: String?)
