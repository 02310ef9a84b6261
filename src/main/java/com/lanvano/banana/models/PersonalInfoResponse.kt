/*
 * Response holding a PersonalInfoVO body whose setter is private.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

class PersonalInfoResponse : YqdBaseResponse() {
    var body: PersonalInfoVO? = null
    private set
}
