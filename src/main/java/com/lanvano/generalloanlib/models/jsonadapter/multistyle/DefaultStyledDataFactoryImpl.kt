/*
 * Fallback factory that returns null for every type and style.
 */
package com.lanvano.generalloanlib.models.jsonadapter.multistyle

internal class DefaultStyledDataFactoryImpl: DefaultStyledDataFactory {

  override fun createDefaultData(type: Class<*>, style: String?): Any? = null

}
