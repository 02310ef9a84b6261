/*
 * Declares a final class with no members of its own.
 */
package com.lanvano.banana.infrastructure.dependency.components;

public final class EmptyComponentHolder {
}
