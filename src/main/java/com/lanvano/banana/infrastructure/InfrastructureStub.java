/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanvano.banana.infrastructure;

public final class InfrastructureStub {
}
