package com.lanvano.bananalibrary.infrastructure.lifecycle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanvano.bananalibrary.infrastructure.BaseAndroidViewModel
import com.lanvano.bananalibrary.infrastructure.BaseKtxFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A screen reads its lazily provided view model as often as it likes; each error the view model
 * posts still reaches the screen once.
 */
@RunWith(RobolectricTestRunner::class)
class AlmerixViewModelLazyTest {

    class ErrorScreen : BaseKtxFragment() {
        val handled = mutableListOf<Throwable>()
        override fun handleError(throwable: Throwable) {
            handled.add(throwable)
        }
    }

    @Test
    fun eachErrorIsHandledOnceHoweverOftenTheViewModelIsRead() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ErrorScreen()
        activity.supportFragmentManager.beginTransaction().add(screen, null).commitNow()
        val viewModel = AlmerixViewModelLazy(screen, BaseAndroidViewModel::class, { screen.viewModelStore },
            { ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application) })

        val error = IllegalStateException("failed")
        viewModel.value
        viewModel.value.errorLiveData.value = error

        assertEquals(listOf(error), screen.handled)
    }
}
