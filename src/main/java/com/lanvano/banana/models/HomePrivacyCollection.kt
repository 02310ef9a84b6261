/*
 * Serializable home dialog model whose only data is the authList list of strings.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import java.io.Serializable

data class HomePrivacyCollection(
    val authList: List<String>
) : Serializable, BananaHomeDialogInfo
