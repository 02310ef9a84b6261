/*
 * Fetches the home-page response and publishes it through a LiveData that callers read as a
 * one-shot Observable. startFetchHomeData requests the home data on the io scheduler. For a user
 * who is not logged in, it also requests the one-login type in parallel, zips the two results, and
 * sets PathReplaceServiceImpl.useAliOneLogin before passing the home response on. Results are
 * posted to homeLiveData on the main thread, with null standing for any failure. Because the
 * LiveData keeps its last value, observeHomeResponse subscribers that arrive after a fetch get
 * that stored result at once, without a new request.
 */
package com.lanvano.banana.modules.homepage

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.route.PathReplaceServiceImpl
import com.lanvano.banana.network.YqdApiInterface
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import com.lanvano.generalloanlib.utils.YqgDebugPreferences
import com.lanvano.generalloanlib.models.response.LoginGKResponse
import com.lanvano.generalloanlib.module.recall.OperationRecall
import com.lanvano.supertoolkit.customtools.SecurityUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object HomeDataManager {
    /**
     * Holds the latest result. It starts with no value, so observers wait for the first post; a
     * null value means the last fetch or its body failed.
     */
    private var homeLiveData = MutableLiveData<Response<BananaHomeResponse>>()

    /**
     * Returns the pending recall action only for a logged-in user and clears the recall instance,
     * so the id is sent at most once; otherwise returns null.
     */
    private fun getRecallId(isLogin: Boolean): String? {
        if (OperationRecall.hasInstance() && isLogin) {
            with(OperationRecall.getInstance()!!) {
                return action.also {
                    OperationRecall.clearInstance()
                }
            }
        }

        return null
    }

    fun observeHomeResponse(): Observable<Response<BananaHomeResponse>> {
        // Subscribing on the main thread is required because observeHomeOnce calls observeForever,
        // which LiveData allows only on that thread.
        return Observable.create<Response<BananaHomeResponse>> {
            observeHomeOnce(it)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun startFetchHomeData(
        context: Context,
        isLogin: Boolean,
        apiHelper: IBananaRetrofitApiHelper<YqdApiInterface>
    ) {
        var oneLoginTypeObservable: Observable<String>? = null
        // The login type is fetched only when not logged in. A failed request falls back to
        // "DEFAULT", so that side never makes the zip fail.
        if (!isLogin) {
            val data: MutableMap<String, String> = hashMapOf()
            data["deviceToken"] = SecurityUtils.getDeviceName(context) ?: ""
            oneLoginTypeObservable = apiHelper.retrofitApiHelper.loginGk(data)!!.map { extractOneLoginType(it) }
                .onErrorReturnItem("DEFAULT")
                .subscribeOn(Schedulers.io())

        }

        // getRecallId runs here while the request is built, so the recall is consumed even if the
        // request later fails.
        val homeObservable = apiHelper.retrofitApiHelper.fetchHome(
            "OPEN_APP",
            getRecallId(isLogin),
            true,
            HomeVersion.required,
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        )!!.subscribeOn(Schedulers.io())

        if (oneLoginTypeObservable != null) {
            // zip emits once both requests have produced a value. An error from the home request
            // reaches onFetchError, which posts null.
            Observable.zip(
                homeObservable, oneLoginTypeObservable
            ) { t1, t2 -> applyOneLoginProvider(t1, t2) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { postHomeResponse(it) },
                    { onFetchError(it) }
                )
        } else {
            homeObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { postHomeResponse(it) },
                    { onFetchError(it) }
                )
        }
    }

    /**
     * Extracts the one-login type from the login response.
     */
    private fun extractOneLoginType(loginGK: Response<LoginGKResponse>?): String {
        return loginGK!!.body()!!.body.type
    }

    private fun onFetchError(it: Throwable) {
        homeLiveData.postValue(null)
    }

    private fun applyOneLoginProvider(
        homeResponse: Response<BananaHomeResponse>?,
        oneLoginType: String
    ): Response<BananaHomeResponse> {
        // The debug preference takes priority. ALI forces Ali one-login; Unspecified decides from
        // the server type; any other value leaves the flag unchanged. Example: with Unspecified,
        // "A_LI_YUN" sets true and "DEFAULT" sets false.
        when (YqgDebugPreferences.select(YqgDebugPreferences.OneLoginProvider.Unspecified, YqgDebugPreferences::oneloginSdk)) {
            YqgDebugPreferences.OneLoginProvider.ALI -> PathReplaceServiceImpl.useAliOneLogin = true
            YqgDebugPreferences.OneLoginProvider.Unspecified -> {
                PathReplaceServiceImpl.useAliOneLogin = "A_LI_YUN" == oneLoginType
            }
            else -> {}
        }
        return homeResponse!!
    }

    private fun postHomeResponse(it: Response<BananaHomeResponse>?) {
        // Only a successful body is published. Failures post null, which ends observers with an
        // error.
        if (it?.body()?.isSuccess == true) {
            homeLiveData.postValue(it)
        } else {
            homeLiveData.postValue(null)
        }
    }

    private fun observeHomeOnce(emitter: ObservableEmitter<Response<BananaHomeResponse>>) {
        // observeForever gets the current value at once if one is set. The observer detaches on
        // its first value; a null value, posted after a failed fetch, ends the observable with an
        // error.
        homeLiveData.observeForever(object : Observer<Response<BananaHomeResponse>?> {
            override fun onChanged(result: Response<BananaHomeResponse>?) {
                homeLiveData.removeObserver(this)
                // tryOnError is used instead of onError so that an error after the subscriber has
                // been disposed is dropped rather than sent to the global RxJava error handler.
                result?.run {
                    emitter.onNext(this)
                    emitter.onComplete()
                } ?: emitter.tryOnError(IllegalStateException("home fetch failed"))
            }
        })
    }
}
