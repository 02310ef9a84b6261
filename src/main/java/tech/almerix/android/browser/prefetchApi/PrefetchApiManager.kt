/*
 * Prefetches the HTTP APIs a web page needs while the page loads, then hands the responses and the
 * matching config to the page's JavaScript. prefetchApi picks the first host- and path-matching
 * page config, then runs its API tree on a background coroutine: the requests of one level run
 * concurrently, and a child level runs only when the level above returned all 200s and the child's
 * logic matches. URLs, query strings and bodies are built from templates that read the page URL's
 * query, its route path parameters, or fields of earlier responses. injectScheme and the job's
 * completion both call reportResult, which writes window.API_PREFETCH.data only once the page has
 * started and the result is ready, so the data arrives whichever of the two happens last. Sentry
 * spans time each stage and record the outcome.
 */
package tech.almerix.android.browser.prefetchApi

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import io.sentry.ISpan
import io.sentry.MeasurementUnit
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Response
import org.json.JSONObject
import tech.almerix.android.browser.FbManager
import tech.almerix.android.browser.debugTools.VConsoleTools
import tech.almerix.android.browser.infrastructure.SdkType
import tech.almerix.android.browser.interfaces.IPrefetchApiConfig
import tech.almerix.android.browser.models.PrefetchApiConfig
import tech.almerix.android.browser.models.PrefetchApiException
import tech.almerix.android.browser.models.PrefetchApiNetworkException
import tech.almerix.android.browser.models.PrefetchApiResWrapper
import tech.almerix.android.browser.models.PrefetchApiResult
import tech.almerix.android.browser.models.PrefetchApiResultStatus
import tech.almerix.android.browser.models.PrefetchResultNode
import tech.almerix.android.browser.network.FbHttpWrapper
import tech.almerix.android.browser.utils.FbWebUtils
import tech.almerix.android.browser.utils.UrlUtils

class PrefetchApiManager {
    /**
     * Set by the fetch job or its error handler and read by reportResult; null until the job
     * finishes.
     */
    private var result: PrefetchApiResult? = null
    /**
     * Set true by injectScheme and false by reset; reportResult stays silent while it is false, so
     * data is pushed only after the page has started.
     */
    private var isStarted: Boolean = false
    /**
     * Gson form of result, made on the background thread so reportResult only has to embed it in a
     * script.
     */
    private var resultJson: String? = null
    /**
     * Together with pageConfig, the pair chosen by findMatchingApiConfig; injectScheme returns
     * early while either is null.
     */
    private var apiConfig: IPrefetchApiConfig? = null
    private var pageConfig: IPrefetchApiConfig.IPageConfig? = null
    /**
     * The fetch coroutine; reset and cancel cancel it, so a new prefetchApi call stops the
     * previous page's requests.
     */
    private var job: Job? = null
    /**
     * Route pattern such as "/orders/:id" taken from the matched page condition; getPathParam
     * reads it and returns "" while it is null.
     */
    private var routePath: String? = null
    private var currentUrl : String? = null


    private val traceOp = "prefetchApi"
    /**
     * Transaction for one prefetch; startChildSpan stops adding children once it is finished.
     * reset does not clear it.
     */
    private var rootSpan: ISpan? = null
    /**
     * Weak so this manager does not keep the WebView alive; get() may return null after the view
     * is collected.
     */
    private var webViewRef: WeakReference<BridgeWebView>? = null
    private val gson = Gson()

    /**
     * Builds the request URL in three passes: path templates, host, then query. Example: url
     * "/orders/:id" with params {id: "{{urlQuery.oid}}"} on a page whose query has oid=7 becomes
     * "/orders/7", is prefixed with the API host because it is not an absolute http or https URL,
     * and then gets the configured query parameters appended.
     */
    private fun buildUrl(
        webPageUriStr: String,
        apiConfig: IPrefetchApiConfig.IPrefetchApi,
        parentPrefetchResultNode: PrefetchResultNode? = null
    ): String {
        var url = apiConfig.url

        // 处理模板参数 (如 "/orders/:id")
        apiConfig.params?.forEach { (key, value) ->
            val resolvedValue = resolveJsonValue(value, webPageUriStr, parentPrefetchResultNode)
            // A param whose value resolves to null leaves its ":key" token in the path as it is;
            // replace changes every occurrence of the token.
            if (resolvedValue != null) {
                url = url?.replace(":$key", resolvedValue.toString())
            }
        }

        // Absolute http or https URLs keep their own host; anything else is appended directly to
        // the API host string, so a relative url needs its own leading slash.
        val baseUri = if (URLUtil.isNetworkUrl(url)) {
            Uri.parse(url)
        } else {
            val apiHost = getApiHost(this.apiConfig)
            Uri.parse("$apiHost$url")
        }

        val uriBuilder = baseUri.buildUpon()

        // 处理查询参数
        apiConfig.query?.forEach { (key, value) ->
            if (key == "{{all}}") {
                // 处理{{all}}占位符，添加页面url中的所有参数
                val pageParams = parseQueryParams(webPageUriStr)
                // "{{all}}" copies the page's whole query: each distinct name once, with its first
                // value.
                pageParams.forEach { (pageKey, pageValue) ->
                    if (pageValue != null) {
                        uriBuilder.appendQueryParameter(pageKey, pageValue)
                    }
                }
            } else {
                // 处理普通参数
                val resolvedValue = resolveJsonValue(value, webPageUriStr, parentPrefetchResultNode)
                // Null values are dropped rather than sent; a page query key that is present but
                // empty resolves to "" and is still sent.
                if (resolvedValue != null) {
                    uriBuilder.appendQueryParameter(key, resolvedValue.toString())
                }
            }
        }

        val builderUrl = uriBuilder.build().toString()

        // 添加日志内容查看
        if (builderUrl.startsWith("https//")) {
            builderUrl.replace("https//", "https://")
            Sentry.captureException(
                PrefetchApiException(
                    IllegalArgumentException("Uri格式异常，$builderUrl")
                )
            )
        } else if (builderUrl.startsWith("http//")) {
            builderUrl.replace("http//", "http://")
            Sentry.captureException(
                PrefetchApiException(
                    IllegalArgumentException("Uri格式异常，$builderUrl")
                )
            )
        }

        return builderUrl
    }

    /**
     * Maps each distinct query name of the page URL to its first value; a URL with no query gives
     * an empty map.
     */
    private fun parseQueryParams(webPageUriStr: String): Map<String, String?> {
        val uri = Uri.parse(webPageUriStr)
        val paramMap = mutableMapOf<String, String?>()

        val queryNames = uri.queryParameterNames
        for (name in queryNames) {
            val value = uri.getQueryParameter(name)
            paramMap[name] = value
        }

        return paramMap
    }

    /**
     * Parses the object as a QueryParamsBodyLogicValue and, when its type is ternary, returns
     * trueValue or falseValue resolved through resolveRichValue. The logic is checked with no
     * parent node, so a "{{parent" placeholder inside it throws.
     */
    private fun resolveConditionalValue(
        value: JsonElement?,
        webPageUriStr: String,
        parentPrefetchResultNode: PrefetchResultNode? = null
    ): Any? {
        return try {
            val structuralObj = gson.fromJson(value, PrefetchApiConfig.QueryParamsBodyLogicValue::class.java)
            if (structuralObj.type == IPrefetchApiConfig.OperatorType.`ternary`) {
                val condition = matchLogic(webPageUriStr, structuralObj.logic)
                if (condition) {
                    resolveRichValue(structuralObj.trueValue, webPageUriStr, parentPrefetchResultNode)
                } else {
                    resolveRichValue(structuralObj.falseValue, webPageUriStr, parentPrefetchResultNode)
                }
            } else {
                throw IllegalArgumentException("Unsupported operator type: ${structuralObj.type}")
            }
        } catch (e: Exception) {
            throw IllegalArgumentException("Unsupported value type: ${value.toString()}")
        }
    }

    /**
     * Turns one configured value into what is sent: objects go through the ternary resolver,
     * booleans and numbers pass through, and strings are checked for placeholders; arrays reach
     * the final throw. Example: 3 stays the Int 3, "{{urlQuery.oid}}" becomes the page's oid
     * value, and "abc" stays "abc".
     */
    private fun resolveJsonValue(
        value: JsonElement?,
        webPageUriStr: String,
        parentPrefetchResultNode: PrefetchResultNode? = null
    ): Any? {
        if (value == null || value.isJsonNull) return null
        if (value.isJsonObject) {
            return resolveConditionalValue(value, webPageUriStr, parentPrefetchResultNode)
        }
        if (value.isJsonPrimitive) {
            val jsonPrimitive = value.asJsonPrimitive
            if (jsonPrimitive.isBoolean) {
                return jsonPrimitive.asBoolean
            }
            if (jsonPrimitive.isNumber) {
                return numberValue(jsonPrimitive)
            }
            if (jsonPrimitive.isString) {
                return resolveTemplateValue(jsonPrimitive.asString, webPageUriStr, parentPrefetchResultNode)
            }
        }
        throw IllegalArgumentException("Unsupported value type: $value")
    }

    // A whole number stays an Int, or a Long past the Int range; any other number is a Double.
    private fun numberValue(jsonPrimitive: JsonPrimitive): Number {
        // Examples: 7 gives Int 7; 3000000000 wraps as an Int, so the first test fails and Long
        // 3000000000 is returned; 1.5 matches neither 1 nor 1L, so the Double 1.5 is returned.
        val number = jsonPrimitive.asDouble
        return if (number == jsonPrimitive.asInt.toDouble()) {
            jsonPrimitive.asInt
        } else if (number == jsonPrimitive.asLong.toDouble()) {
            jsonPrimitive.asLong
        } else {
            number
        }
    }

    /**
     * Only a placeholder that is the whole string is replaced; one embedded in other text, like
     * "id-{{urlQuery.id}}", comes back as the literal string. Example: "{{urlQuery.oid}}" with
     * oid=7 in the page query gives "7", and gives null when the page has no oid, which buildUrl
     * then skips.
     */
    private fun resolveTemplateValue(
        value: String,
        webPageUriStr: String,
        parentPrefetchResultNode: PrefetchResultNode? = null,
    ): Any? {
        return when {
            value.startsWith("{{urlQuery.") && value.endsWith("}}") -> {
                // 处理来自页面url Query的变量
                val key = value.substringAfter("{{urlQuery.").removeSuffix("}}")
                val queryParams = parseQueryParams(webPageUriStr)
                return if (queryParams.containsKey(key)) queryParams[key].orEmpty() else null
            }

            // Any string starting "{{parent" goes to resolveParentValue, which throws when no
            // parent node is passed.
            value.startsWith("{{parent") && value.endsWith("}}") -> {
                return resolveParentValue(webPageUriStr, value, parentPrefetchResultNode)
            }

            value.startsWith("{{pathParams.") && value.endsWith("}}") -> {
                return getPathParam(webPageUriStr, value.substringAfter("{{pathParams.").removeSuffix("}}"))
            }

            else -> value
        }
    }

    /**
     * Resolves a ternary branch: like resolveJsonValue for null, booleans, numbers and strings,
     * but an object is not resolved further and reaches the throw, so ternaries cannot nest.
     */
    private fun resolveRichValue(
        richFieldValue: JsonElement?,
        webPageUriStr: String,
        parentPrefetchResultNode: PrefetchResultNode? = null
    ): Any? {
        if (richFieldValue == null || richFieldValue.isJsonNull) return null
        if (richFieldValue.isJsonPrimitive) {
            val jsonPrimitive = richFieldValue.asJsonPrimitive
            if (jsonPrimitive.isBoolean) {
                return jsonPrimitive.asBoolean
            }
            if (jsonPrimitive.isNumber) {
                return numberValue(jsonPrimitive)
            }
            return resolveTemplateValue(jsonPrimitive.asString, webPageUriStr, parentPrefetchResultNode)
        }

        throw IllegalArgumentException("Unsupported value type: $richFieldValue")
    }

    /**
     * Reads a field from a response of an earlier level: the count of "parent" segments picks how
     * far to climb from the node passed in, the last index picks which API of that level, and the
     * dotted path walks its JSON body. Example "{{parent[0].data.id}}": stays on the given node,
     * takes results[0], parses its responseData as a JSONObject and returns data.id.
     */
    private fun resolveParentValue(
        webPageUriStr: String,
        valuePlaceHolder: String,
        parentPrefetchResultNode: PrefetchResultNode?
    ): Any? {
        if (parentPrefetchResultNode == null) {
            throw IllegalArgumentException("parentPrefetchResultNode is null, page url is $webPageUriStr")
        }
        // Counts every "parent" segment, indexed or not. For "{{parent[0].code}}" the count is 1,
        // the index is 0 and the property path is ["code"]. For "{{parent.parent[1].data.id}}" the
        // count is 2 and the index, 1, comes from the last match.
        val ranksRegex = Regex("parent(\\[(\\d+)\\])?")
        val ranksMatchResult = ranksRegex.findAll(valuePlaceHolder, 0)
        val ranks = ranksMatchResult.count() // parent 的个数。比如parent.parent.xxx，有两个parent，计数为2

        // parent[0] parent[1]代表第几个 API
        val preRankRegex = Regex("parent(\\[(\\d+)\\])?")
        val preRankMatchResult = preRankRegex.findAll(valuePlaceHolder, 0)
        val lastMatch = preRankMatchResult.lastOrNull()

        // 前一个 API的序号
        val preRank = lastMatch?.groups?.get(2)?.value?.toIntOrNull() ?: -1

        // 取出属性名称
        val propertyName = valuePlaceHolder.substringAfterLast("]")
            .substringAfter(".")
            .removeSuffix("}}")
        // propertyCellArray 有两种情况，".code" 或 ".data.some.xxx"
        val propertyCellArray = propertyName.split('.')

        // ranks - 1 because one "parent" means the node already passed in, which is the level
        // directly above the request being built.
        val parentResultNode: PrefetchResultNode = getAncestorNode(parentPrefetchResultNode, ranks - 1)
        if (preRank == -1 || preRank > parentResultNode.results.size - 1) {
            throw IllegalArgumentException("Invalid parent index: $preRank, page url is $webPageUriStr")
        }
        // A null body gives null; a body that is not a JSON object makes the JSONObject
        // constructor throw.
        var result: Any? = parentResultNode.results[preRank].responseData?.let {
            JSONObject(it)
        }

        // Walks one cell per step with opt, so a missing key gives null and any step that is not
        // an object (an array, a number, null) ends the walk with null. The final value is
        // returned as JSONObject holds it.
        for (propertyCell in propertyCellArray){
            if (result is JSONObject){
                result = (result as JSONObject).opt(propertyCell)
            } else {
                return null
            }
        }

        return result
    }

    /**
     * Climbs parentCount parent links; 0 returns resNode itself, and running out of parents
     * throws.
     */
    private fun getAncestorNode(resNode: PrefetchResultNode, parentCount: Int): PrefetchResultNode {
        return if (parentCount == 0) {
            resNode
        } else {
            resNode.parent?.let {
                getAncestorNode(it, parentCount - 1)
            } ?: let {
                throw IllegalArgumentException("Invalid parent count: $parentCount")
            }
        }
    }

    /**
     * Turns routePath into a regex by replacing each ":name" with a one-segment capture group,
     * recording the names in order, then matches the page path against it. Example: route
     * "/orders/:id/items/:itemId" and path "/orders/7/items/3" give {id=7, itemId=3}, so key
     * "itemId" returns "3". A path that does not match the whole pattern returns "".
     */
    private fun getPathParam(webPageUriStr: String, key: String?): String {
        if (routePath == null) return ""
        if (key == null) return ""
        val keys = mutableListOf<String>()
        val regexPattern = routePath!!.replace(Regex(":(\\w+)")) {
            keys.add(it.groupValues[1]) // 提取参数名
            "([^/]+)" // 转换为正则捕获组
        }
        val regex = "^$regexPattern$".toRegex()
        val path = Uri.parse(webPageUriStr).path!!
        return (regex.find(path) ?: return "").let { matchResult ->
            keys.mapIndexed { index, key ->
                key to matchResult.groupValues[index + 1]
            }.toMap()
        }.getOrDefault(key, "")
    }

    /**
     * Debug log of the message with whether the caller is on the main looper and the current
     * thread's name.
     */
    private fun logThread(meg : String){
        Log.d("fb-core", "$meg isMainThread -> ${Looper.myLooper() == Looper.getMainLooper()} -> Thread name -> ${ Thread.currentThread().name}")
    }


    /**
     * Only "GET" and "POST", in that exact case, are sent; any other method, or a missing method
     * or URL, throws before a request is made.
     */
    private fun dispatchRequest(
        webPageUriStr: String,
        config: IPrefetchApiConfig.IPrefetchApi,
        previousResult: PrefetchResultNode?,
        callback: FbHttpWrapper.CallBackFunction
    ) {
        if (config.method.isNullOrEmpty() || config.url.isNullOrEmpty()) {
            throw IllegalArgumentException("Method and URL must not be null, page url is $webPageUriStr")
        }

        when (config.method) {
            "GET" -> requestGet(webPageUriStr, config, previousResult, callback)
            "POST" -> requestPost(webPageUriStr, config, previousResult, callback)
            else -> throw IllegalArgumentException("Unsupported method: ${config.method}, page url is $webPageUriStr")
        }
    }

    /**
     * Adapts the callback API of FbHttpWrapper to a suspend call. A transport failure resumes with
     * PrefetchApiNetworkException, which the job's error handler treats apart from other errors;
     * any HTTP response, whatever its code, resumes normally with the body read into a string
     * inside the callback. requestUrl holds the configured url template, not the built URL.
     */
    private suspend fun requestApiSuspend(
        webPageUriStr: String,
        config: IPrefetchApiConfig.IPrefetchApi,
        parentResultNode: PrefetchResultNode?
    ): PrefetchApiResWrapper =
        suspendCancellableCoroutine { continuation ->
            dispatchRequest(webPageUriStr, config, parentResultNode, object : FbHttpWrapper.CallBackFunction {
                override fun onFailure(error: IOException?) {
                    continuation.resumeWithException(PrefetchApiNetworkException(error))
                }

                override fun onResponse(response: Response?) {
                    if (response == null) {
                        continuation.resumeWithException(IllegalStateException("Response is null, url is ${config.url}"))
                        return
                    }

                    continuation.resume(PrefetchApiResWrapper(
                        requestUrl = config.url,
                        httpCode = response.code,
                        responseData = response.body?.string()
                    ))
                }
            })
        }

    /**
     * Runs one level of the API tree and then each child level whose logic matches. Returns this
     * level's node first, then each matching child's nodes in child order, so the list is a
     * depth-first pre-order of the levels that ran. Inside coroutineScope, a failure in any
     * request cancels the rest of this subtree and is rethrown to the caller.
     */
    private suspend fun requestRecursively(
        webPageUriStr: String,
        config: IPrefetchApiConfig.IPrefetchApiItemConfig,
        currentParentResultNode: PrefetchResultNode?
    ): List<PrefetchResultNode> = coroutineScope {

        if (config.apis.isNullOrEmpty()) {
            throw IllegalArgumentException("apis must not be null or empty, page url is $webPageUriStr")
        }

        val allResults = mutableListOf<PrefetchResultNode>()
        // 1. 执行当前层级的所有 apis
        val currentApiResults: List<PrefetchApiResWrapper> = config.apis!!.map {
            async {
                requestApiSuspend(webPageUriStr, it, currentParentResultNode)
            }
        }.awaitAll()

        // One non-200 at this level stops all children, but the node is still returned so its
        // codes reach the result. Example: A gives 200 and B gives 404, so one node and no
        // children.
        val un200Result = currentApiResults.any { it.httpCode != 200 }
        // 2. 创建结果节点
        val currentResultNode = PrefetchResultNode(
            results = currentApiResults,
            parent = currentParentResultNode
        )

        allResults.add(currentResultNode)

        // 如果当前层有 api 未返回 200，不递归下一层
        if (un200Result) return@coroutineScope allResults

        // 3. 递归处理子节点
        config.children?.let { children ->
            children.filter { child ->
                matchLogic(webPageUriStr, child.logic, currentResultNode)
            }.map { child ->
                async {
                    requestRecursively(webPageUriStr, child, currentResultNode)
                }
            }.awaitAll().forEach {
                allResults.addAll(it)
            }
        }

        allResults
    }

    /**
     * Clears the per-page state and cancels the job; webViewRef, rootSpan and currentUrl are kept.
     */
    private fun reset() {
        isStarted = false
        apiConfig = null
        pageConfig = null
        result = null
        resultJson = null
        routePath = null
        job?.cancel()
    }

    /**
     * Delivers data only when isStarted, a WebView reference, result and resultJson are all
     * present, so both injectScheme and the job's completion call it and it acts on whichever
     * comes second. It writes resultJson to window.API_PREFETCH.data, creating the object if
     * needed, then finishes the root span as OK for Success and DATA_LOSS for any other status.
     */
    private fun reportResult() {
        if (!isStarted) return
        val ref = webViewRef
        if (ref == null) return
        if (result == null || resultJson == null) return
        VConsoleTools.sendPrefetchApiData(ref.get()!!, result!!)
        val span = startChildSpan("$traceOp.callback")
        val script = """
          (function() {
              if (!window.API_PREFETCH) {
                  window.API_PREFETCH = {}; 
              }
              window.API_PREFETCH.data = $resultJson;
          })();
        """.trimIndent()
        // The job switches to Dispatchers.Main before calling this method.
        FbWebUtils.evaluateJs(webViewRef?.get(), script)
        span?.finish(SpanStatus.OK)
        if (result?.status is PrefetchApiResultStatus.Success) {
            rootSpan?.finish(SpanStatus.OK)
        } else {
            rootSpan?.finish(SpanStatus.DATA_LOSS)
        }
    }

    /**
     * Returns null when there is no root span or it is already finished, as after cancel or
     * reportResult; callers use ?. so timing simply stops.
     */
    private fun startChildSpan(operation: String): ISpan? {
        return rootSpan?.let { if (!it.isFinished) it.startChild(operation) else null }
    }

    /**
     * A condition with a nested child evaluates that logic group and ignores its own field and
     * operator. Otherwise field is resolved as a placeholder and compared with value as a string.
     * Example: field "{{urlQuery.type}}", eq, value "vip" is true when the page query has
     * type=vip; a missing key resolves to "" so eq "" is true.
     */
    private fun checkCondition(
        webPageUriStr: String,
        condition: IPrefetchApiConfig.ICondition,
        parentPrefetchResultNode: PrefetchResultNode? = null
    ): Boolean {
        condition.child?.let {
            return matchLogic(webPageUriStr, it, parentPrefetchResultNode)
        }

        val value = resolveTemplateValue(condition.field ?: "", webPageUriStr, parentPrefetchResultNode)?.toString().orEmpty()

        return when (condition.operator) {
            IPrefetchApiConfig.Operator.eq -> value == condition.value
            IPrefetchApiConfig.Operator.ne -> value != condition.value
            null -> throw IllegalArgumentException("Operator must be specified for non-nested conditions")
        }
    }

    /**
     * Missing logic or a missing conditions list passes. With a list, AND needs every condition
     * and OR any one, both stopping at the first deciding result; an empty list therefore passes
     * AND and fails OR, and a null type fails.
     */
    private fun matchLogic(
        webPageUriStr: String,
        logic: IPrefetchApiConfig.ILogic?,
        currentNode: PrefetchResultNode? = null
    ): Boolean {
        // 如果没有逻辑规则，则默认通过
        if (logic == null) return true

        // 如果条件列表不存在，则默认通过
        val conditions = logic.conditions ?: return true

        return when (logic.type) {
            IPrefetchApiConfig.LogicType.AND -> conditions.all {
                checkCondition(webPageUriStr, it, currentNode)
            }

            IPrefetchApiConfig.LogicType.OR -> conditions.any {
                checkCondition(webPageUriStr, it, currentNode)
            }

            null -> false
        }
    }

    /**
     * Uses headers and URL only; a body in the config is not read for GET.
     */
    private fun requestGet(
        webPageUriStr: String,
        apiConfig: IPrefetchApiConfig.IPrefetchApi,
        previousResult: PrefetchResultNode?,
        callback: FbHttpWrapper.CallBackFunction
    ) {
        val headers = buildHeaders(webPageUriStr, apiConfig)
        val url = buildUrl(webPageUriStr, apiConfig, previousResult)
        FbHttpWrapper.get(headers, url, callback)
    }

    /**
     * Adds a JSON content type unless the merged headers already have one in any letter case; the
     * body is null when the config has none.
     */
    private fun requestPost(
        webPageUriStr: String,
        apiConfig: IPrefetchApiConfig.IPrefetchApi,
        previousResult: PrefetchResultNode?,
        callback: FbHttpWrapper.CallBackFunction
    ) {
        val headers = buildHeaders(webPageUriStr, apiConfig)
        if (!headers.any { it.key.lowercase() == "content-type" }) {
            headers["Content-Type"] = "application/json"
        }

        val url = buildUrl(webPageUriStr, apiConfig, previousResult)
        val body = buildBody(webPageUriStr, apiConfig, previousResult)
        FbHttpWrapper.post(headers, url, body, callback)
    }

    /**
     * Order sets precedence: per-API headers first, global requestHeaders overwrite equal keys,
     * then Referer and X-Request-From overwrite both. The map is case-sensitive, so a configured
     * "referer" stays beside "Referer".
     */
    private fun buildHeaders(
        webPageUriStr: String,
        apiConfig: IPrefetchApiConfig.IPrefetchApi
    ): HashMap<String, String> {
        val headers = hashMapOf<String, String>()
        apiConfig.headers?.let { headers.putAll(it) }
        this.apiConfig?.requestHeaders?.let { headers.putAll(it) }  // 合并全局headers，同名时覆盖接口配置
        headers["Referer"] = webPageUriStr
        headers["X-Request-From"] = "Native"

        if (SdkType.fromValue(FbManager.getWebBaseUrl()) == SdkType.ZEBRA) {
            headers["Private-Data"] = "ENV-ALL"
        }
        return headers
    }

    /**
     * Resolves each configured body field in config order, which linkedMapOf keeps, and serializes
     * the map with Gson; returns null when the config has no body.
     */
    private fun buildBody(
        webPageUriStr: String,
        apiConfig: IPrefetchApiConfig.IPrefetchApi,
        parentPrefetchResultNode: PrefetchResultNode? = null
    ): String? {
        if (apiConfig.body == null) {
            return null
        }

        // apiConfig.body不为空，开始处理
        val resultMap = linkedMapOf<String, Any?>()
        apiConfig.body!!.forEach { (key, value) ->
            resultMap[key] = resolveJsonValue(value, webPageUriStr, parentPrefetchResultNode)
        }

        return gson.toJson(resultMap)
    }

    /**
     * Same ":name" to "([^/]+)" conversion as getPathParam, but the whole path must match:
     * "/orders/:id" matches "/orders/7" but not "/orders/7/items" or "/orders/". A null route
     * never matches; a URL with no path is compared as "".
     */
    private fun isPathMatch(routePath: String?, uri: Uri): Boolean {
        if (routePath == null) return false
        val regexPattern = routePath.replace(Regex(":(\\w+)")) {
            "([^/]+)" // 转换为正则捕获组
        }
        val regex = "^$regexPattern$".toRegex()
        val path = uri.path?:""
        return regex.matches(path)
    }

    /**
     * queryList 是必须都要包含的
     */
    private fun matchesQueryList(queryList: List<String>?, uriStr: String): Boolean {
        // Plain substring test on the whole URL string, not on parsed parameters: "a=1" also
        // matches "?a=10" or the same text in the path.
        if (queryList.isNullOrEmpty()) return true
        return queryList.all { uriStr.contains(it) }
    }

    /**
     * Passes when the hosts are equal, or when FbManager's URL filter accepts the page URL and
     * UrlUtils.isSameSite holds; null inputs and any exception give false.
     */
    private fun isSameHost(baseUrl: String?, otherUrl: String?): Boolean {
        try {
            return baseUrl != null
                    && otherUrl != null
                    && (Uri.parse(baseUrl).host == Uri.parse(otherUrl).host
                    || ((FbManager.getUrlFilter()?.invoke(otherUrl) == true)
                    && UrlUtils.isSameSite(baseUrl, otherUrl)))
        } catch (_: Exception) {
            return false
        }
    }

    private fun getWebHost(prefetchApiConfig: IPrefetchApiConfig?): String? {
        // Test hosts are chosen when FbManager reports isDebug. Otherwise the prod hosts are
        // used.
        return if (FbManager.isDebug()) {
            prefetchApiConfig?.webHostTest
        } else {
            prefetchApiConfig?.webHostProd
        }
    }

    /**
     * Picks the test or prod API host by FbManager.isDebug(). Only a JSON primitive counts; null,
     * a non-primitive or an empty string falls back to the web host of the same environment.
     */
    private fun getApiHost(prefetchApiConfig: IPrefetchApiConfig?): String? {
        var apiHost = if (FbManager.isDebug()) {
            prefetchApiConfig?.apiHostTest
        } else {
            prefetchApiConfig?.apiHostProd
        }
        var apiHostStr = if (prefetchApiConfig != null && apiHost != null && apiHost.isJsonPrimitive) {
            apiHost.asString
        } else {
            null
        }
        
        if (TextUtils.isEmpty(apiHostStr)) {
            return if (FbManager.isDebug()) {
                prefetchApiConfig?.webHostTest
            } else {
                prefetchApiConfig?.webHostProd
            }
        }
        
        return apiHostStr
    }

    /**
     * Configs are tried in list order, and page configs within each; the first page whose
     * condition has a matching path, all required query strings, prefetchSwitch true, a
     * protocolVersion of at most 10000 (missing or non-numeric counts as 0) and a non-empty
     * preApis wins. A config with the right host but no such page lets the search move on.
     */
    private fun findMatchingApiConfig(webPageUriStr: String, uri: Uri): Pair<IPrefetchApiConfig, IPrefetchApiConfig.IPageConfig>? {
        return try {
            FbManager.getPrefetchApiConfigs()?.let { apiConfigs ->

                for (apiConfig in apiConfigs) {
                    // host 必须与当前匹配
                    if (isSameHost(getWebHost(apiConfig), webPageUriStr)) {
                        val pageConfig: IPrefetchApiConfig.IPageConfig? = apiConfig.pageConfigs?.firstOrNull { pageConfig ->
                            val condition = pageConfig.condition
                            condition != null
                                    && isPathMatch(condition.path, uri)
                                    && matchesQueryList(condition.queryList, webPageUriStr)
                                    && condition.prefetchSwitch == true
                                    && 10000 >= (condition.protocolVersion?.toIntOrNull()?:0)
                                    && (pageConfig.preApis?.size()?:0) > 0
                        }

                        if (pageConfig != null) {
                            // preApis is parsed into PreApisListItemConfig objects and cached on
                            // the page config; prefetchApi reads deserializePreApis with !! and
                            // relies on this step.
                            val type = object : TypeToken<List<PrefetchApiConfig.PreApisListItemConfig>>() {}.type
                            val config = gson.fromJson<List<IPrefetchApiConfig.IPrefetchApiItemConfig>>(pageConfig.preApis, type)
                            pageConfig.deserializePreApis = config
                            return Pair(apiConfig, pageConfig)
                        }
                    }
                }

                null
            }
        } catch (e: Exception) {
            Sentry.captureException(PrefetchApiException(e))
            null
        }
    }

    /**
     * Called with the URL the page actually started. isStarted is set first, so even after an
     * early return a later reportResult can deliver data. It needs a config pair from prefetchApi
     * and a WebView from setWebView, and the URL path must still fit the route; it then writes a
     * copy of the matched config holding only this page to window.API_PREFETCH.scheme and calls
     * reportResult in case the fetch already finished.
     */
    fun injectScheme(url: String) {
        try {
            isStarted = true
            if (pageConfig == null || webViewRef == null || FbManager.getPrefetchApiConfigs() == null || apiConfig == null) {
                return
            }

            val path = pageConfig!!.condition!!.path
            // path 必须与当前匹配才说明有效
            val uri = Uri.parse(url)
            if (!isPathMatch(path, uri)) {
                return
            }

            rootSpan?.setTag("onPageStarted", "true")
            val childSpan = startChildSpan("$traceOp.setScheme")
            val pageSchemeConfig = PrefetchApiConfig().apply {
                webHostProd = apiConfig!!.webHostProd
                webHostTest = apiConfig!!.webHostTest
                apiHostProd = apiConfig!!.apiHostProd
                apiHostTest = apiConfig!!.apiHostTest
                requestHeaders = apiConfig!!.requestHeaders
                // The cast throws for other IPageConfig types; the catch below sends that to
                // Sentry and no scheme is written.
                pages = listOf(
                    (pageConfig as PrefetchApiConfig.PrefetchApiPageConfig)
                )
            }
            // 将当前页面的预请求配置注入到 window.API_PREFETCH.scheme
            val script = """
            (function() {
                if (!window.API_PREFETCH) {
                    window.API_PREFETCH = {}; 
                }
                window.API_PREFETCH.scheme = ${gson.toJson(pageSchemeConfig)};
            })();
          """.trimIndent()
            FbWebUtils.evaluateJs(webViewRef?.get(), script)
            childSpan?.finish(SpanStatus.OK)
            reportResult()
        } catch (e: Exception) {
            Sentry.captureException(PrefetchApiException(e))
        }
    }

    /**
     * Only a BridgeWebView is kept; any other view, or null, leaves the previous reference in
     * place.
     */
    fun setWebView(webView: View?) {
        if (webView is BridgeWebView) {
            webViewRef = WeakReference(webView)
        }
        rootSpan?.setTag("webViewInit", "true")
    }

    /**
     * Stops the fetch and closes the root span as ABORTED; fields stay as they are, so a result
     * set before the cancel can still be reported.
     */
    fun cancel(){
        job?.cancel()
        rootSpan?.finish(SpanStatus.ABORTED)
    }

    /**
     * Entry point for a new page URL. It resets state first, which cancels the previous page's
     * job. If the URL is empty, the configs are missing or empty, or nothing matches, the URL is
     * passed to PrefetchApiManagerHolder.remove and no job starts; otherwise it opens the root
     * span and launches the job that runs the API tree.
     */
    fun prefetchApi(webPageUriStr: String?) {
        reset()
        if (webPageUriStr.isNullOrEmpty()) {
            PrefetchApiManagerHolder.remove(webPageUriStr)
            return
        }

        currentUrl = webPageUriStr
        try {
            val uri = Uri.parse(webPageUriStr)
            FbManager.getPrefetchApiConfigs()?.let {
                if (it.isEmpty()) {
                    PrefetchApiManagerHolder.remove(webPageUriStr)
                    return
                }
            } ?: kotlin.run {
                // When configs are null, unlike an empty list, a transaction is opened and at once
                // finished as CANCELLED, so that case shows in Sentry.
                val span = Sentry.startTransaction(uri.path ?: "", traceOp)
                span.finish(SpanStatus.CANCELLED)
                PrefetchApiManagerHolder.remove(webPageUriStr)
                return
            }
            val findMatchingApiConfigStartTime = SystemClock.elapsedRealtime()
            findMatchingApiConfig(webPageUriStr, uri)?.let { pair ->
                val findMatchingApiConfigEndTime = SystemClock.elapsedRealtime() - findMatchingApiConfigStartTime
                apiConfig = pair.first
                pageConfig = pair.second
                rootSpan = Sentry.startTransaction(uri.path?:"", traceOp)
                rootSpan?.setMeasurement("find_matching_page_time", findMatchingApiConfigEndTime, MeasurementUnit.Duration.MILLISECOND)
                val childSpanRequest = rootSpan?.startChild("$traceOp.request")
                // Set before the job starts because getPathParam reads it while URLs are built.
                routePath = pair.second.condition!!.path
                // Handles any exception escaping the job: result becomes InternalError, while
                // resultJson is left as it is.
                val errorHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
                    result = PrefetchApiResult(PrefetchApiResultStatus.InternalError, null)
                    when(throwable) {
                        is PrefetchApiNetworkException -> {
                            // Network failures close the span as OUT_OF_RANGE with no Sentry
                            // event; other errors are also captured.
                            rootSpan?.finish(SpanStatus.OUT_OF_RANGE)
                        }
                        else -> {
                            rootSpan?.finish(SpanStatus.INTERNAL_ERROR)
                            Sentry.captureException(PrefetchApiException(throwable))
                        }
                    }
                }
                // Runs on Dispatchers.Default; top-level groups get a null parent node, so
                // "{{parent" placeholders in them throw.
                job = CoroutineScope(Dispatchers.Default + errorHandler).launch {
                    val resultLists = pair.second.deserializePreApis!!
                        .filter { matchLogic(webPageUriStr, it.logic, null) } // 先过滤
                        .map { allowedConfig ->
                            async {
                                requestRecursively(webPageUriStr, allowedConfig, null)
                            }
                        }.awaitAll()

                    // Flattening drops the tree shape: results follow group order, each group in
                    // the depth-first order of requestRecursively.
                    val nodeResultList = resultLists.flatMap { it }
                    val list =  nodeResultList.flatMap { it.results }

                    // Success only if every response is 200; an empty list, when no group's logic
                    // matches, also counts as Success.
                    val status = if (list.all { it.httpCode == 200 }) {
                        PrefetchApiResultStatus.Success
                    } else {
                        PrefetchApiResultStatus.ApiFailed
                    }
                    result = PrefetchApiResult(status, list)
                    childSpanRequest?.finish(SpanStatus.OK)
                    val childSpanToJson = rootSpan?.startChild("$traceOp.toJson")
                    resultJson = gson.toJson(result)
                    childSpanToJson?.finish(SpanStatus.OK)
                    // reportResult touches the WebView, so it runs on Main.
                    withContext(Dispatchers.Main) {
                        reportResult()
                    }
                }
            } ?: kotlin.run {
                PrefetchApiManagerHolder.remove(webPageUriStr)
            }
         } catch (e: Exception) {
            Sentry.captureException(PrefetchApiException(e))
         }
    }
}
