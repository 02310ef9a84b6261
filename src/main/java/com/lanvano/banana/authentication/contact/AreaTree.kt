/*
 * Holds a province, city and district lookup in which each province maps to a list of one-entry
 * maps, each keyed by a city name and holding that city's district list. Province order follows
 * the order of the source map's keys. City names are worked out once per province and cached.
 * District queries scan the province's list for the first map that has the city as a key. Unknown
 * names give an empty list, false or -1.
 */
package com.lanvano.banana.authentication.contact

class AreaTree(private val provinceCities: Map<String, List<Map<String, List<String>>>>) {
    private val provinces = provinceCities.keys.toList()
    /**
     * Filled lazily by getCities; a province missing from the data is not cached, so each such
     * call looks it up again.
     */
    private val cityNamesCache = mutableMapOf<String, List<String>>()

    companion object {
        val empty = AreaTree(mapOf())
    }

    fun getProvinces(): List<String> {
        return provinces
    }

    fun getCities(provinceName: String): List<String> {
        var result = cityNamesCache[provinceName]
        if (result == null) {
            // Each entry contributes its first key, and mapNotNull drops an empty map, while
            // indexOfCity still counts that empty entry as a slot.
            result = provinceCities[provinceName]?.mapNotNull { it.keys.firstOrNull() }
            result?.let { cityNamesCache[provinceName] = it }
        }
        return result ?: emptyList()
    }

    fun getDistricts(provinceName: String, cityName: String):List<String> {
        val provinceMap = provinceCities[provinceName]
        val cityMap = provinceMap?.firstOrNull { it.containsKey(cityName) }
        // The matched entry's first value is the district list, so a city with no matching entry
        // gives an empty list.
        return cityMap?.values?.firstOrNull() ?: emptyList()
    }

    fun containsDistrict(provinceName: String, cityName: String,districtName: String):Boolean {
        val provinceMap = provinceCities[provinceName]
        val cityMap = provinceMap?.firstOrNull { it.containsKey(cityName) }
        return cityMap?.values?.firstOrNull()?.contains(districtName) ?: false
    }

    fun indexOfProvince(provinceName: String):Int {
        return provinces.indexOf(provinceName)
    }

    fun indexOfCity(provinceName: String, cityName: String):Int {
        val provinceMap = provinceCities[provinceName]
        // For entries [{A: ...}, {B: ...}] and "B" this gives 1; a missing province or city gives
        // -1.
        return provinceMap?.asSequence()?.map { it.keys.firstOrNull() }?.indexOf(cityName) ?: -1
    }

    fun indexOfDistrict(provinceName: String, cityName: String, districtName: String):Int {
        val provinceMap = provinceCities[provinceName]
        val cityMap = provinceMap?.firstOrNull { it.containsKey(cityName) }
        return cityMap?.values?.firstOrNull()?.indexOf(districtName) ?: -1
    }

    fun getData(): Map<String, List<Map<String, List<String>>>> {
        return provinceCities
    }

    fun isEmpty() = provinceCities.isEmpty()
}
