/*
 * Defines event name strings, grouped in the nested Events object, for use outside the browser
 * module, and every value starts with "tech_". Each one is a const val, so its value is inlined
 * into callers at compile time, and a changed value only reaches code that is rebuilt against it.
 */
package tech.almerix.android.browser.infrastructure

/**
 * 非 Browser 内部常量
 */
object FbExternalConstants {
    /**
     * Events are plain strings, so anything that receives two constants with equal values cannot
     * tell them apart.
     */
    object Events {
        // 命中路由页面预热池
        const val EVENT_NSR_HIT = "tech_NsrHit"

        // 本地AB未命中配置
        const val EVENT_AB_EMPTY = "tech_ABEmpty"

        // 预热配置项为空
        const val EVENT_CONFIG_EMPTY = "tech_ConfigEmpty"

        // 预热池未命中路由
        const val EVENT_NSR_NONE = "tech_NsrNone"

        // 预热池页面命中
        const val EVENT_RENDER_POOL_HIT = "tech_RenderPoolHit"

        // 页面加载时无可用预热实例
        const val EVENT_RENDER_POOL_EMPTY = "tech_RenderPoolEmpty"

        /**
         * This is the one event here without a description, and only its string value is defined.
         */
        const val EVENT_RENDER_POOL_ERROR = "tech_RenderPoolError"

        // 路由导航时预热池命中路由
        const val EVENT_NSR_ROUTE = "tech_NsrRoute"

        // 路由导航时预热页面超时
        const val EVENT_NSR_ROUTE_TIMEOUT = "tech_NsrRouteTimeout"

        // 路由导航时预热页面超时后加载成功
        const val EVENT_NSR_ROUTE_SUCCESS = "tech_NsrRouteSuccess"

        // 路由导航时预热页面超时后加载失败
        const val EVENT_NSR_ROUTE_ERROR = "tech_NsrRouteError"

        // 路由页面加载成功
        const val EVENT_ROUTE_PAGE_LOAD_SUCCESS = "tech_RoutePageLoadSuccess"

        // 路由页面加载错误
        const val EVENT_ROUTE_PAGE_LOAD_ERROR = "tech_RoutePageLoadError"

        // 路由页面加载错误Detail
        const val EVENT_ROUTE_PAGE_ERROR_DETAIL = "tech_RoutePageErrorDetail"

        // 与 EVENT_ROUTE_PAGE_ERROR_DETAIL 同值
        const val EVENT_ROUTE_PAGE_ERROR_DETAIL_COPY = "tech_RoutePageErrorDetail"

        // 预热池因低内存回收
        const val EVENT_NSR_LOW_MEMORY_CLEAR_POOL = "tech_NsrLowMemoryClearPool"

        // App 因低内存被 Kill 后未使用到预热池
        const val EVENT_NSR_NOT_LOW_MEMORY_BY_APP = "tech_NsrNotLowMemoryByApp"

        // 路由页面更新
        const val EVENT_NSR_ROUTE_PAGE_UPDATE = "tech_NsrRoutePageUpdate"
    }
}
