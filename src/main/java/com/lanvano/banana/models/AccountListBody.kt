/*
 * Body of the account list reply, holding theme fields, ordered page entries, a pendant and
 * refresh config.
 */
package com.lanvano.banana.models

import com.lanvano.banana.modules.homepage.account.MinePageVersion
import java.io.Serializable

data class AccountListBody(
    val theme: String?,
    val themeRevision: String?,
    val content: List<AccountModel>?,
    val pendant: AccountPendantComponent?,
    val refreshInfoConfig: RefreshAuthConfig?
) : Serializable {

    val version: MinePageVersion
        get() {
            // Only an exact, case-sensitive match gives V4; a null or any other theme falls back
            // to V2.
            return if (theme == MinePageVersion.V4.toString()) {
                MinePageVersion.V4
            } else {
                MinePageVersion.V2
            }
        }
}
