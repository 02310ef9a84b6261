/*
 * Describes the read-only shape of a prefetch configuration: web and API hosts for test and
 * production, shared request headers, and page configs. Each page config pairs a match condition
 * with prefetch API items, held both as a raw JsonArray and as a list that stays assignable. Items
 * nest through children and logic nests through each condition's child, so both form trees. Every
 * property is nullable, so readers must treat absent fields as null.
 */
package tech.almerix.android.browser.interfaces

import com.google.gson.JsonArray
import com.google.gson.JsonElement

interface IPrefetchApiConfig {
    val webHostTest: String?
    val webHostProd: String?
    val apiHostTest: JsonElement?
    val apiHostProd: JsonElement?
    val requestHeaders: HashMap<String, String>?
    val pageConfigs: List<IPageConfig>?

    interface IPageConfig {
        val condition: IPrefetchCondition?
        var deserializePreApis: List<IPrefetchApiItemConfig>?
        val preApis: JsonArray?
    }

    interface IPrefetchCondition {
        val prefetchSwitch: Boolean?
        val protocolVersion: String?
        val path: String?
        val queryList: List<String>?
    }

    interface IPrefetchApiItemConfig {
        val apis: List<IPrefetchApi>?
        val children: List<IPrefetchApiItemConfig>?
        val logic: ILogic?
    }

    interface IPrefetchApi {
        val url: String?
        val method: String?
        val headers: HashMap<String, String>?
        val query: HashMap<String, JsonElement>?
        val body: HashMap<String, JsonElement>?
        val params: HashMap<String, JsonElement>?
    }

    interface IQueryParamsBodyLogicValue {
        /** 存在逻辑判断类型 */
        val type: OperatorType?
        val trueValue: JsonElement?
        val falseValue: JsonElement?
        val logic: ILogic?
    }

    interface ILogic {
        val type: LogicType?
        val conditions: List<ICondition>?
    }

    interface ICondition {
        val field: String?
        val operator: Operator?
        val value: String?
        val child: ILogic?
    }

    /**
     * These constant names are lowercase, so a lookup by name such as valueOf must use these exact
     * spellings.
     */
    enum class OperatorType { ternary }

    enum class LogicType { AND, OR }

    enum class Operator { eq, ne }
}
