/*
 * A/B test groups whose value strings start equal to their constant names and stay reassignable.
 */
package com.lanvano.generalloanlib.models

enum class ABTest(var value: String) {
    EXPERIMENT_GROUP("EXPERIMENT_GROUP"),
    EXPERIMENT_ONE("EXPERIMENT_ONE"),
    EXPERIMENT_TWO("EXPERIMENT_TWO"),
    CONTROL_GROUP("CONTROL_GROUP"),
    BLANK_GROUP("BLANK_GROUP");
}
