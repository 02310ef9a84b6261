package com.lanvano.generalloanlib.utils.env;

import com.lanvano.generalloanlib.models.MiitIdVO;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class StrategyEventHelper<T> {
    // Ignores both arguments, so every strategy's miitId is dropped here.
    public static void handleMiitId(IEnvironmentStrategy strategy, MiitIdVO miitIdVO) {
    }
}
