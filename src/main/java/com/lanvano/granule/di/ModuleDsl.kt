/*
 * Defines a DSL marker: inside nested receivers marked with it, outer marked receivers cannot be
 * used implicitly.
 */
package com.lanvano.granule.di

@DslMarker
annotation class ModuleDsl
