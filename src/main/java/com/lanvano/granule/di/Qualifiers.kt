/*
 * Fixed enum qualifiers, where each constant is a singleton compared by identity.
 */
package com.lanvano.granule.di

enum class Qualifiers : Qualifier {
  ItemModel, Position
}
