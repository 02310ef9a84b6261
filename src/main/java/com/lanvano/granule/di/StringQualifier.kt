/*
 * A name qualifier that never equals a plain ValueQualifier holding the same string.
 */
package com.lanvano.granule.di

class StringQualifier(value: String) : ValueQualifier<String>(value)
