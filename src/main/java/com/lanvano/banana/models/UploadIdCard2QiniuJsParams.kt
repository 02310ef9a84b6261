/*
 * Holds front and back ids, both mutable and nullable, for an upload.
 */
package com.lanvano.banana.models

class UploadIdCard2QiniuJsParams(var frontId: String?, var backId: String?)
