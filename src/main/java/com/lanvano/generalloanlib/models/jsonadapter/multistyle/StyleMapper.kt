/*
 * Supplies a style-to-class table. None is the marker for "no mapper" and throws if it is actually
 * called.
 */
package com.lanvano.generalloanlib.models.jsonadapter.multistyle

interface StyleMapper {
  fun mappingTable(): Map<String, Class<*>>

  object None : StyleMapper {
    override fun mappingTable(): Map<String, Class<*>> {
      throw NotImplementedError()
    }
  }
}
