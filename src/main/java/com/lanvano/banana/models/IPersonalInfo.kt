/*
 * Contract for reading updated personal details, covering address parts, a marital option and two
 * contacts, where every getter may return null.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.CommonOption

interface IPersonalInfo {
    fun getNewCity(): String?
    fun getNewDistrict(): String?
    fun getNewFirstContact(): ContactVO?
    fun getNewMarital(): CommonOption?
    fun getNewProvince(): String?
    fun getNewSecondContact(): ContactVO?
    fun getNewStreet(): String?
}
