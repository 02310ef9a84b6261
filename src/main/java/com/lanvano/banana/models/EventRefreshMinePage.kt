/*
 * An empty class with no state; any instance is interchangeable with any other.
 */
package com.lanvano.banana.models

class EventRefreshMinePage
