/*
 * Passes each byte array to the activity's detectHighQualityFrame and emits only non-null results
 * downstream, so any frame that returns null is dropped without notice.
 */
package com.megvii.idcardlib

import kotlinx.coroutines.flow.FlowCollector

import com.megvii.megcardquality.bean.CardQualityResult

class QualityResultFlowCollector(
    private val downstream: FlowCollector<CardQualityResult>,
    private val activity: IDCardDetectActivity
) : FlowCollector<ByteArray> {
    override suspend fun emit(value: ByteArray) {
        activity.detectHighQualityFrame(value)?.let {
            downstream.emit(it)
        }
    }
}
