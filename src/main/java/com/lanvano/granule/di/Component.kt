/*
 * Requires implementers to expose a Scope alongside the QualifierFactory members.
 */
package com.lanvano.granule.di

interface Component : QualifierFactory {
    val scope: Scope
}
