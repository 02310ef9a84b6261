/*
 * A marker class with no fields, so only the type of an instance carries meaning.
 */
package com.lanvano.banana.models

class EventMarkLoanPageNeedRefresh
