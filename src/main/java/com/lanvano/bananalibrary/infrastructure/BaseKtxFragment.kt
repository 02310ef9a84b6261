/*
 * Base fragment that reports hide, pause, resume, view-creation and user-visible-hint events to
 * the analytics FragmentTrackHelper for automatic page tracking. It also routes an observed error
 * LiveData to the abstract handleError.
 */
package com.lanvano.bananalibrary.infrastructure

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

abstract class BaseKtxFragment : Fragment(), ErrorLiveDataObserver {
    abstract fun handleError(throwable: Throwable)

    override fun observeCommonError(commonErrorLiveData: MutableLiveData<Throwable>) {
        // The fragment itself, not its view lifecycle, is the owner, so observation lasts until
        // the fragment is destroyed.
        commonErrorLiveData.observe(this) { handleError(it) }
    }
    override fun onHiddenChanged(hidden: Boolean) {
        // Each tracking hook calls super first and then reports the event.
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
