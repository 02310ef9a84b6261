/*
 * Refreshes the partner-bank grid from the fragment's home body. It keeps only banks with both an
 * icon URL and a name, caps them at five, matches the span count and pushes them to the list
 * module.
 */
package com.lanvano.banana.modules.homepage

import androidx.recyclerview.widget.GridLayoutManager
import com.lanvano.banana.models.BananaHomeBodyV3
import com.lanvano.granule.rv.di.ListModule

class PartnerBankListItemsUpdater(
    private val fragment: YqdHomeFragmentV3,
    private val layoutManager: GridLayoutManager,
    private val listModule: ListModule<BananaHomeBodyV3.PartnerBankCard.BankItem>,
) : () -> Unit {
    override fun invoke() {
        val banks = fragment.homeBody.partnerBankCard?.banks
            ?.filterNotNull()
            ?.filter { !it.iconUrl.isNullOrEmpty() && !it.name.isNullOrEmpty() }
            ?.take(5)
            .orEmpty()
        // With seven valid banks there are five items and five spans; with none the count stays 1,
        // since GridLayoutManager rejects span counts below 1.
        layoutManager.spanCount = banks.size.coerceAtLeast(1)
        listModule.setItems(banks)
    }
}
