// Stand-in for Megvii card quality's detector core (com.megvii.megcardquality.internal): the manager holds it but
// detection goes through the renlarel CardQualityUtils, so it has nothing to do itself.
package com.megvii.megcardquality.internal;

public final class CardDetectorCore {
    private static final CardDetectorCore INSTANCE = new CardDetectorCore();

    private CardDetectorCore() {
    }

    public static CardDetectorCore getInstance() {
        return INSTANCE;
    }
}
