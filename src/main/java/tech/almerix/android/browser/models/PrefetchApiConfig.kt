package tech.almerix.android.browser.models

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import tech.almerix.android.browser.interfaces.IPrefetchApiConfig

/**
 * The api-prefetch config of one web host, as the config centre sends it (Gson fills the fields
 * by name). "pages" lists the pages whose apis are fetched before the page asks for them.
 */
@NoProguard
class PrefetchApiConfig : IPrefetchApiConfig {
    override var webHostTest: String? = null
    override var webHostProd: String? = null
    override var apiHostTest: JsonElement? = null
    override var apiHostProd: JsonElement? = null
    override var requestHeaders: HashMap<String, String>? = null
    var pages: List<PrefetchApiPageConfig>? = null
    override val pageConfigs: List<IPrefetchApiConfig.IPageConfig>?
        get() = pages

    @NoProguard
    class PrefetchApiPageConfig : IPrefetchApiConfig.IPageConfig {
        override var condition: PrefetchCondition? = null
        override var preApis: JsonArray? = null
        @Transient
        override var deserializePreApis: List<IPrefetchApiConfig.IPrefetchApiItemConfig>? = null
    }

    @NoProguard
    class PrefetchCondition : IPrefetchApiConfig.IPrefetchCondition {
        override var prefetchSwitch: Boolean? = null
        override var protocolVersion: String? = null
        override var path: String? = null
        override var queryList: List<String>? = null
    }

    @NoProguard
    class PreApisListItemConfig : IPrefetchApiConfig.IPrefetchApiItemConfig {
        override var apis: List<PrefetchApi>? = null
        override var children: List<PreApisListItemConfig>? = null
        override var logic: Logic? = null
    }

    @NoProguard
    class PrefetchApi : IPrefetchApiConfig.IPrefetchApi {
        override var url: String? = null
        override var method: String? = null
        override var headers: HashMap<String, String>? = null
        override var query: HashMap<String, JsonElement>? = null
        override var body: HashMap<String, JsonElement>? = null
        override var params: HashMap<String, JsonElement>? = null
    }

    @NoProguard
    class QueryParamsBodyLogicValue : IPrefetchApiConfig.IQueryParamsBodyLogicValue {
        override var type: IPrefetchApiConfig.OperatorType? = null
        override var trueValue: JsonElement? = null
        override var falseValue: JsonElement? = null
        override var logic: Logic? = null
    }

    @NoProguard
    class Logic : IPrefetchApiConfig.ILogic {
        override var type: IPrefetchApiConfig.LogicType? = null
        override var conditions: List<Condition>? = null
    }

    @NoProguard
    class Condition : IPrefetchApiConfig.ICondition {
        override var field: String? = null
        override var operator: IPrefetchApiConfig.Operator? = null
        override var value: String? = null
        override var child: Logic? = null
    }
}
