package com.lanvano.banana.modules.homepage

import androidx.core.content.ContextCompat
import com.lanvano.banana.R
import com.lanvano.granule.rv.DecorationScope
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.fragmentFloatDimenAlt

// One-dp divider between promotion items.
class YqdHomeGranuleDivider(private val fragment: YqdHomeFragment) : (DecorationScope) -> Unit by { scope ->
    scope.horizontalLine(
        strokeWidth = fragment.fragmentFloatDimenAlt(1.dp),
        color = ContextCompat.getColor(fragment.requireContext(), R.color.c_f0f2fa)
    )
}
