/*
 * Route interceptor that, for the /base/webPage route only, rewrites the host of the actionUrl
 * extra and formats it. It then has the shared WebViewCore render that URL on the main thread and
 * blocks the calling thread until the render call has returned. Finally it stores the rewritten
 * URL back into the extras, so the page opens the same URL. Every other route passes through
 * unchanged.
 */
package com.lanvano.banana.modules.route

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.lanvano.banana.modules.nsr.WebViewCore
import com.lanvano.generalloanlib.utils.LoanUriUtil
import com.lanvano.supertoolkit.customtools.ThreadUtils
import com.caldevio.android.networklib.domain.WebDomainManager
import java.util.concurrent.CountDownLatch

@Interceptor(priority = 2)
class BananaDoExtraInterceptor : IInterceptor {
    /**
     * Counts down only after render returns, so the waiting interceptor resumes once rendering has
     * been started.
     */
    private fun openUrlAndCountDown(openUrl: String?, latch: CountDownLatch) {
        WebViewCore.getInstance().render(openUrl)
        latch.countDown()
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if ("/base/webPage" == postcard.path) {
            var actionUrl = postcard.extras.getString("actionUrl")
            actionUrl = WebDomainManager.rewriteUrlHost(actionUrl)
            actionUrl = LoanUriUtil.formatUrl(actionUrl)

            val latch = CountDownLatch(1)
            ThreadUtils.runOnMainThread {
                openUrlAndCountDown(actionUrl, latch)
            }
            // 使用CountDownLatch阻塞线程，等待主线程执行完再继续
            latch.await()

            postcard.extras.putString("actionUrl", actionUrl)
        }
        callback.onContinue(postcard)
    }

    override fun init(context: Context?) {
    }
}
