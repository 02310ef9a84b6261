/*
 * Lists three experiment grouping values: experiment, control and blank group.
 */
package com.lanvano.generalloanlib.models

enum class ExperimentEnum {
    EXPERIMENT_GROUP,
    CONTROL_GROUP,
    BLANK_GROUP
}
