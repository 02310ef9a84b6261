/*
 * An exception type extending IllegalStateException, created with no message and no cause.
 */
package com.lanvano.banana.models

class GetContactsException : IllegalStateException()
