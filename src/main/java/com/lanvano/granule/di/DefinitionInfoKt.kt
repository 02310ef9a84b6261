/*
 * A definition builds its value from the scope that resolves it.
 */
package com.lanvano.granule.di

typealias Definition<T> = (Scope) -> T
