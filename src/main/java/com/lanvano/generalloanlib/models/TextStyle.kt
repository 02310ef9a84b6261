/*
 * Serializable text styling in which every attribute is nullable, so any of them may be absent.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class TextStyle(val color:String?, val fontSize:Int?,
                     val bold:Boolean?, val italic:Boolean?) : Serializable
