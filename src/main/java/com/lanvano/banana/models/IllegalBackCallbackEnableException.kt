/*
 * A plain exception type that only passes its nullable message to Exception.
 */
package com.lanvano.banana.models

class IllegalBackCallbackEnableException(message: String?) : Exception(message) {
}
