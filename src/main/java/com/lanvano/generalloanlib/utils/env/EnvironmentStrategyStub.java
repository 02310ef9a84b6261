package com.lanvano.generalloanlib.utils.env;

/**
 * Declares no members and has no behavior.
 */
public final class EnvironmentStrategyStub {
}
