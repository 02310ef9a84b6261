/*
 * Value-compared pair of an integer id and a nullable tag.
 */
package com.lanvano.granule.rv

data class FuncGranuleTag(val id: Int, val tag: Any?)
