/*
 * An immutable pair of an integer result code and a non-null list of liveness file strings.
 */
package com.lanvano.banana.models

class FacePlusPlusLivenessFileResult(val resultCode: Int, val livenessFilesBase64: List<String>)
