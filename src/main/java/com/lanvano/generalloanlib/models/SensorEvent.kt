/*
 * Bundles an event name, an optional parameter configurator and a Long event time.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.supertoolkit.customtools.EventParamsConfigurator

data class SensorEvent(val eventName: String, val configurator: EventParamsConfigurator?, val eventTime: Long)
