/*
 * Holds which navigation tab the home page shows; setTab assigns value directly, so it must be
 * called on the main thread.
 */
package com.lanvano.banana.modules.homepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvano.banana.models.NavigationTab

/**
 * 首页是Banana，Hule还是other
 */
class HomeTabSwitchViewModel : ViewModel() {
    private val _tab = MutableLiveData<NavigationTab>()
    val tab: LiveData<NavigationTab> = _tab

    fun setTab(tab: NavigationTab) {
        _tab.value = tab
    }
}
