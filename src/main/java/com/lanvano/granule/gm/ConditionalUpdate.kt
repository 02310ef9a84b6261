/*
 * Declares the checkpoint that decides whether a conditional update re-renders a granule.
 */
package com.lanvano.granule.gm

import com.lanvano.granule.core.CheckPoint

/**
 * 条件更新
 */
interface ConditionalUpdate {
    fun checkPoint(): CheckPoint
}
