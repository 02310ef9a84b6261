package com.lanvano.supertoolkit.widgets

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnimateNumberRollViewTest {

    /** Stopping at a number before any roll was started shows that number. */
    @Test
    fun stopBeforeAnyRollShowsTheNumber() {
        val view = AnimateNumberRollView(RuntimeEnvironment.getApplication())
        runBlocking { view.stopAnimToNumber(25) }
        assertEquals("25", view.text.toString())
        assertEquals(false, view.isAnimating())
    }
}
