/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.lanvano.banana.common.widgets;

public final class EmptyWidgetHolder {
}
