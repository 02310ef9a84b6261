package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvano.banana.activities.BananaHelpActivity
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.EmptyClickInterceptor
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.configure
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppHarness
import start.Backend
import java.time.Duration

/** The V4 home loan card opening the loan page by itself after the server's delay. */
@RunWith(RobolectricTestRunner::class)
class HomeLoanCardGranuleV4Test {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            Backend.start()
        }
    }

    @After
    fun tearDown() {
        AppHarness.reset()
    }

    /** A home refresh before the delay runs out still opens the loan page, and only once. */
    @Test
    fun renderBeforeTheDelayStillOpensTheLoanPageOnce() {
        val activity = AppHarness.open<YqdCommonActivity>(Intent(RuntimeEnvironment.getApplication(), BananaHelpActivity::class.java))
        val container = FrameLayout(activity)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(container)
        val loanCard = BananaHomeResponse.LoanCardV4().apply {
            autoRedirectTimeInterval = "3000"
            button = BananaHomeResponse().LoanCardButtonVO().apply { available = true }
        }
        val autoOpens = mutableListOf<Boolean>()
        val manager = GranuleManager()
        manager.configure {
            declare<YqdCommonActivity>(activity)
            declare<ClickInterceptor>(EmptyClickInterceptor)
            addGranuleDefinition<HomeLoanCardGranuleV4> { loanCard }
        }
        manager.declareContainer(container) {
            createGranule { HomeLoanCardGranuleV4 { _, byUser -> autoOpens.add(byUser) } }
        }

        manager.refresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        manager.refresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        manager.refresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))

        assertEquals(listOf(false), autoOpens)
    }
}
