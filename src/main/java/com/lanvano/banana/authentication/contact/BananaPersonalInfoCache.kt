/*
 * Holds the user's address parts, marital choice and two contacts as mutable fields, and exposes
 * them through the IPersonalInfo getters. The whole object is stored as Gson JSON in
 * YqdSharedPreferences.personalInfo. save writes the current fields, and getInstance reads them
 * back. clear blanks the stored string, so the next getInstance returns a fresh, empty instance.
 */
package com.lanvano.banana.authentication.contact

import com.google.gson.Gson
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.ContactVO
import com.lanvano.banana.models.IPersonalInfo
import com.lanvano.generalloanlib.models.CommonOption

class BananaPersonalInfoCache : IPersonalInfo {

    var province: String? = null

    var city: String? = null

    var district: String? = null

    var street: String? = null

    var marital: CommonOption? = null

    var firstContact: ContactVO? = null

    var secondContact: ContactVO? = null

    override fun getNewCity(): String? {
        return city
    }

    override fun getNewDistrict(): String? {
        return district
    }

    override fun getNewFirstContact(): ContactVO? {
        return firstContact
    }

    override fun getNewMarital(): CommonOption? {
        return marital
    }

    override fun getNewProvince(): String? {
        return province
    }

    override fun getNewSecondContact(): ContactVO? {
        return secondContact
    }

    override fun getNewStreet(): String? {
        return street
    }

    fun save() {
        // Each call builds a new Gson and overwrites whatever was stored before.
        val json = Gson().toJson(this)
        YqdSharedPreferences.personalInfo = json
    }

    companion object {
        @JvmStatic
        fun getInstance(): BananaPersonalInfoCache? {
            val json = YqdSharedPreferences.personalInfo
            // An empty stored string means nothing has been saved yet or clear was called, so
            // callers get a blank instance rather than null.
            if (json.isEmpty()) return BananaPersonalInfoCache()
            return try {
                Gson().fromJson(json, BananaPersonalInfoCache::class.java)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun clear() {
            YqdSharedPreferences.personalInfo = ""
        }
    }
}
