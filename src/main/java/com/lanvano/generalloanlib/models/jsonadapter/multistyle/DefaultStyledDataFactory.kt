/*
 * Contract for building the fallback value returned when a style cannot be resolved.
 */
package com.lanvano.generalloanlib.models.jsonadapter.multistyle

interface DefaultStyledDataFactory {

  fun createDefaultData(type: Class<*>, style: String?): Any?

}
