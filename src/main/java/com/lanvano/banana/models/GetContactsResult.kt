/*
 * Pairs a success flag with a nullable list of Contact items.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.Contact

data class GetContactsResult(val success: Boolean, val contacts: List<Contact>?)
