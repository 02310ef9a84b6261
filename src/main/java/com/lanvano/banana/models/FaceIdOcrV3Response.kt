/*
 * Holds the results of a version 3 card OCR response on top of the shared base response. Each
 * field is a nullable Dict that defaults to null, so an instance can be built with only some
 * fields set.
 */
package com.lanvano.banana.models

import com.lanvano.banana.models.response.FaceIdOcrCardV3BaseResponse
import com.lanvano.banana.models.response.FaceIdOcrCardV3BaseResponse.Dict
import java.io.Serializable

class FaceIdOcrV3Response(
    var name: Dict? = null,
    var gender: Dict? = null,
    var nationality: Dict? = null,
    var birth_year: Dict? = null,
    var birth_month: Dict? = null,
    var birth_day: Dict? = null,
    var idcard_number: Dict? = null,
    var address: Dict? = null,
    var issued_by: Dict? = null,
    var valid_date_start: Dict? = null,
    var valid_date_end: Dict? = null,
) : FaceIdOcrCardV3BaseResponse(), Serializable {

    companion object {
        /**
         * The card side codes are plain Ints, 0 for front and 1 for back, so no instance is needed
         * to read them.
         */
        const val SIDE_FRONT = 0
        const val SIDE_BACK = 1
    }
}
