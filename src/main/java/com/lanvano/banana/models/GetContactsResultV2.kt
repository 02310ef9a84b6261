/*
 * Describes a contacts result as a code, a message and a nullable list. Its factories build three
 * cases: -1 with "Permission denied" and no list, -10000 with "Internal error" and no list, and 0
 * with an empty message and the given contacts.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.Contact

data class GetContactsResultV2(val code: Int, val message: String, val contacts: List<Contact>?) {
    companion object {
        fun permissionDenied(): GetContactsResultV2 {
            return GetContactsResultV2(-1, "Permission denied", null)
        }

        fun internalError(): GetContactsResultV2 {
            return GetContactsResultV2(-10000, "Internal error", null)
        }

        fun success(contacts: List<Contact>?): GetContactsResultV2 {
            return GetContactsResultV2(0, "", contacts)
        }
    }
}
