package tech.almerix.android.browser.models

/**
 * What the debug console page is sent (as JSON, see VConsoleUtils.updateVConsoleData): the html
 * and js/css resources served locally, the prefetched api results and the NSR hit of the page.
 */
@NoProguard
data class VConsoleData(
    var html: Html? = null,
    var jscss: JsCss? = null,
    var api: Api? = null,
    var nsr: Nsr? = null
) {
    @NoProguard
    data class Html(var hit: Boolean, var resources: List<ResourceItem>)

    @NoProguard
    data class JsCss(var hit: Boolean, var resources: List<ResourceItem>)

    @NoProguard
    data class Api(var hit: Boolean, var resources: Any?)

    @NoProguard
    data class Nsr(var hit: Boolean, var info: Info?)

    @NoProguard
    data class Info(var url: String?)

    /**
     * One resource request: its url, the file that served it and where from, its size in bytes,
     * how long reading it took ("12ms") and how the lookup ended.
     */
    @NoProguard
    data class ResourceItem(
        var url: String?,
        var fileName: String? = null,
        var cdnIp: String? = null,
        var from: String? = null,
        var size: Long? = null,
        var duration: String? = null,
        var status: Status? = null
    )

    @Suppress("EnumEntryName")
    enum class Status { success, internal_error, not_found }
}
