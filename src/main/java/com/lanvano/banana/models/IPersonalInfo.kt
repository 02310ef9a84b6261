package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.CommonOption

/**
 * Every member is nullable; implementers may leave any unset, so readers must check each.
 */
interface IPersonalInfo {
    val newCity: String?
    val newDistrict: String?
    val newFirstContact: ContactVO?
    val newMarital: CommonOption?
    val newProvince: String?
    val newSecondContact: ContactVO?
    val newStreet: String?
}
