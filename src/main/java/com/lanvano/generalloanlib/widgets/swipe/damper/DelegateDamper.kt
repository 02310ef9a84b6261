/*
 * Wraps a swappable damper and forwards every call to the current delegate. The delegate's offset
 * callbacks reach this object's offsetChanged through offsetDispatcher. setDamper carries the
 * current offset over to the new damper and then rewires the callbacks, so outside listeners keep
 * one stable hook.
 */
package com.lanvano.generalloanlib.widgets.swipe.damper

/**
 * 阻尼器代理类
 */
class DelegateDamper(
    damper: Damper
) : Damper {
    private var suppressDispatch = false
    private var delegate = damper
    private val offsetDispatcher: (Float, Float) -> Unit = { o, l ->
        if (!suppressDispatch) {
            offsetChanged(o, l)
        }
    }


    init {
        delegate.offsetChanged = offsetDispatcher
    }


    fun setDamper(damper: Damper) {
        if (delegate != damper) {
            val oldDamper = delegate
            delegate = damper
            // The new damper catches up to the old offset while dispatch is muted, so listeners
            // get no event for the handover.
            suppressDispatch = true
            damper.moveTo(oldDamper.offset)
            suppressDispatch = false
            // Detaching the old damper keeps its later moves from reaching listeners.
            oldDamper.offsetChanged = { o, l -> }
            damper.offsetChanged = offsetDispatcher
        }
    }

    override val offset: Float
        get() = delegate.offset

    override var offsetChanged: (Float, Float) -> Unit = { o, l -> }

    override fun settledOffset(): Float {
        return delegate.settledOffset()
    }

    override fun setThreshold(minScroll: Float) {
        delegate.setThreshold(minScroll)
    }

    override fun threshold(): Float {
        return delegate.threshold()
    }

    override fun moveTo(scrollY: Float): Float {
        return delegate.moveTo(scrollY)
    }

    override fun releaseTo(scrollY: Float): Float {
        return delegate.releaseTo(scrollY)
    }
}
