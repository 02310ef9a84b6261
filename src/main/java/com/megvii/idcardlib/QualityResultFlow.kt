/*
 * A cold flow of card quality results. Each collect starts collecting the source again, and each
 * byte array goes through QualityResultFlowCollector.
 */
package com.megvii.idcardlib

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import com.megvii.megcardquality.bean.CardQualityResult

class QualityResultFlow(
    private val source: Flow<ByteArray>,
    private val activity: IDCardDetectActivity
) : Flow<CardQualityResult> {
    override suspend fun collect(collector: FlowCollector<CardQualityResult>) {
        source.collect(QualityResultFlowCollector(collector, activity))
    }
}
