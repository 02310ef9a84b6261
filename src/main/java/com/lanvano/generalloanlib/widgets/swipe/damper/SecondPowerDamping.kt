/*
 * Damping curve offset = k·x·(1 + 1/(1+x)²)/3, with x = |drag|/k, k = stiffness·density and the
 * sign kept; toDrag inverts it through a cubic. E.g. a drag of k gives an offset of 5k/12.
 */
package com.lanvano.generalloanlib.widgets.swipe.damper

import kotlin.math.cbrt
import kotlin.math.pow
import kotlin.math.sqrt

class SecondPowerDamping(private val density: Float, private val stiffness: Float) : DampingForce {

    override fun toDrag(offset: Float): Float {
        if (offset == 0f) return 0f
        val input = if (offset < 0) -offset else offset
        val denominator = stiffness * density
        val cubicSolution = solveCubic((input / denominator).toDouble())
        return ((if (offset < 0) -cubicSolution else cubicSolution) * denominator).toFloat()
    }

    override fun toOffset(drag: Float): Float {
        val input = if (drag < 0) -drag else drag
        val denominator = stiffness * density
        val x = (input / denominator).toDouble()
        val cubicSolution = (1 + 1 / (1 + x).pow(2)) * x / 3
        return ((if (drag < 0) -cubicSolution else cubicSolution) * denominator).toFloat()
    }

    /**
     * Substituting u = 1 + x turns the curve into u³ − (1+3y)u² + u − 1 = 0; this applies the
     * real-root form of Cardano's formula and returns u − 1.
     */
    private fun solveCubic(y: Double): Double {
        val p = -(y * 3 + 1.0)
        val q = (3.0 * 1.0 - p * p) / 9
        val r = (9 * p * 1.0 - 27 * -1.0 - 2 * p * p * p) / 54
        return cbrt(sqrt(q * q * q + r * r) + r) + cbrt(r - sqrt(q * q * q + r * r)) - p / 3 - 1
    }
}
