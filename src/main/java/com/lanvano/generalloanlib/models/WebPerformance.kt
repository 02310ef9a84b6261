/*
 * Mutable holder for one page load's timing values, named after the browser Navigation Timing
 * attributes; every field starts at zero until a caller sets it.
 */
package com.lanvano.generalloanlib.models

class WebPerformance {
    var navigationStart: Long = 0L
    var unloadEventStart: Int = 0
    var unloadEventEnd: Int = 0
    var redirectStart: Int = 0
    var redirectEnd: Int = 0
    var fetchStart: Long = 0L
    var domainLookupStart: Long = 0
    var domainLookupEnd: Long = 0
    var connectStart: Long = 0
    var connectEnd: Long = 0
    var secureConnectionStart: Int = 0
    var requestStart: Long = 0
    var responseStart: Long = 0
    var responseEnd: Long = 0
    /**
     * Not a Navigation Timing attribute, and nothing here derives it, so it stays zero unless
     * assigned.
     */
    var dnsTime: Long = 0
    var domLoading: Long = 0
    var domInteractive: Long = 0
    var domContentLoadedEventStart: Long = 0
    var domContentLoadedEventEnd: Long = 0
    var domComplete: Long = 0
    var loadEventStart: Long = 0
    var loadEventEnd: Long = 0
}
