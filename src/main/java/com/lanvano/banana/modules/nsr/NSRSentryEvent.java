/*
 * Collects the string names of NSR monitoring events and the tag keys attached to them, as
 * constants grouped in nested interfaces. NSRUtils.reportEventWithParams sends each name both as
 * an analytics event prefixed with tech_ and as a Sentry monitoring span. Renaming a value
 * therefore changes what both reporting channels receive.
 */
package com.lanvano.banana.modules.nsr;

interface NSRSentryEvent {
    interface Events {
        /**
         * Sent by BridgeWebViewInstanceProxy.reload each time a reload is triggered.
         */
        String USER_RELOAD_WEB_PAGE = "UserReloadWebPage";
        /**
         * With the tech_ prefix added for analytics, this goes out as
         * tech_wvcNsrNotLowMemoryByApp.
         */
        String NOT_LOW_MEMORY_BY_APP = "wvcNsrNotLowMemoryByApp";
        String NOT_LOW_MEMORY_BY_SYS = "wvcNsrNotLowMemoryBySys";

        String ROUTE_PAGE_FINISH_WITH_ERROR = "wvcNsrRoutePageFinishWithError";
        String ROUTE_PAGE_LOAD_SUCCESS = "wvcNsrRoutePageLoadSuccess";
        String NORMAL_PRELOAD = "wvcNsrNormalPreload";
        String ROUTE_PAGE_LOAD_TIMEOUT = "wvcNsrRoutePageLoadTimeout";
        String ROUTE_PAGE_RETRY_ON_ERROR = "wvcNsrRoutePageRetryOnError";
        String ROUTE_PAGE_RETRY_ON_TIMEOUT = "wvcNsrRoutePageRetryOnTimeout";

        String ROUTE_PREPARE = "wvcNsrRoutePrepare";
        String ROUTE_CALL = "wvcNsrRouteCall";
        String ROUTE_URL_EMPTY = "wvcNsrRouteUrlEmpty";
        String ROUTE_URL_ERROR = "wvcNsrRouteUrlError";
        String USE_CACHE_POOL_HIT = "wvcNsrUseCachePoolHit";


        String FMP_DONE = "wvcFmpDone";
        String PAGE_FINISH = "wvcNsrPageFinish";

        String RENDER_POOL_EMPTY = "wvcNsrRenderPoolEmpty";
        String CANCEL_BY_USER = "wvcNsrCancelByUser";
        String REMOVE_ERR_OBJ_FROM_RENDER_POOL = "wvcNsrRemoveErrObjFromRenderPool";
        String BUSINESS_LOAD_STILL_RENDING = "wvcBusinessLoadStillRending";
        String BUSINESS_LOAD_STILL_ERROR = "wvcBusinessLoadStillError";
        String INIT = "wvcInit";
        String ROUTE_TIMEOUT = "wvcNsrRouteTimeout";

        String ROUTE_ERROR = "wvcNsrRouteError";
        String ROUTE_PAGE_LOAD = "wvcNsrRoutePageLoad";
        String RECEIVE_ERROR = "wvcReceiveError";

        String RENDER_TWICE = "wvcNsrRenderTwice";
        String ROUTE_ERROR_STATE = "wvcNsrRouteErrorState";
        String ROUTE_PENDING_FOR_RENDING = "wvcNsrRoutePendingForRending";
        String ROUTE_PENDING_TASK_EXEC = "wvcNsrRoutePendingTaskExec";
        String ROUTE_SUCCESS = "wvcNsrRouteSuccess";
        String ROUTE_ERROR_FALLBACK = "wvcNsrRouteErrorFallback"; // 页面报错，但是降级成功
        String ROUTE_TIMEOUT_FALLBACK = "wvcNsrRouteTimeoutFallback"; // 页面超时，但是降级成功
        String BUSINESS_STATE_ERROR_FALLBACK = "wvcBusinessStateErrorFallback"; // 业务状态错误，但是重新加载成功

        String SKIP_FULL_POOL_LOW_MEMORY = "wvcSkipFullPoolLowMemory";
        /**
         * Sent by NsrConfigCenter.selectPoolConfig, along with device info, when pool entries
         * exist but none fits the device.
         */
        String POOL_CONFIG_MISS = "wvcNsrPoolConfigMiss";
        String LOW_MEMORY_CLEAR_POOL = "wvcNsrLowMemoryClearPool";

        String HTML_UPDATE_RE_RENDER_POOL = "wvcHtmlUpdateReRenderPool";
        String FULL_CACHE_POOL = "wvcNsrFullCachePool";
        String FULL_RENDER_POOL = "wvcNsrFullRenderPool";

        String USE_POOL_HIT = "wvcNsrUsePoolHit";
        String USE_POOL_MISS = "wvcNsrUsePoolMiss";
        String REQUEST_WEB_VIEW = "wvcNsrRequestWebView";
        String REQUEST_WEB_VIEW_ALL = "wvcNsrRequestWebViewAll";

        String ERROR = "wvcNsrError";
    }


    interface Tags {
        /**
         * Keys for the map passed to reportEventWithParams; each entry becomes a JSON field and a
         * span tag.
         */
        String URL = "url";
        String STATUS = "status";
        String UUID = "uuid";
        String DURATION = "duration";
        String PATH = "path";
        String JS_ERROR = "jsError";
        String COUNT = "count";
        String EVENT_NAME = "eventName";
        String RENDER_TYPE = "renderType";
        String ERROR_TITLE = "errorTitle";
        String ERROR_REASON = "errorReason";
        String FAIL_COUNT = "failCount";
        String USE_NSR = "useNsr";
        String SYNC_TYPE = "syncType";
    }
}
