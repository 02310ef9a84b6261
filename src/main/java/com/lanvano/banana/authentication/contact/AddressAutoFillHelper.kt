/*
 * Fills address fields from a location fix: it waits for a location and passes the street on at
 * once, then waits for an area tree and passes province, city and district only if the tree
 * contains them.
 */
package com.lanvano.banana.authentication.contact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.baidu.location.BDLocation
import com.lanvano.banana.utilities.PendingData
import kotlinx.coroutines.launch

class AddressAutoFillHelper(
    onFillPCD: (String, String, String) -> Unit,
    onFillStreet: (String?) -> Unit
) {
    private val pcdCallback = onFillPCD
    private val streetCallback = onFillStreet

    val pendingAreaTree = PendingData<AreaTree>()
    val pendingLocation = PendingData<BDLocation>()

    /**
     * Runs in the lifecycle's coroutine scope, so it stops when that lifecycle is destroyed; a
     * null from either await ends it early.
     */
    fun start(lifecycle: Lifecycle) = lifecycle.coroutineScope.launch {
        val location = pendingLocation.awaitData() ?: return@launch

        val street = location.address?.let {
            // Without a street name, null is passed even if a street number exists.
            val street = it.street ?: return@let null
            val streetNumber = it.streetNumber ?: ""
            "${street}${streetNumber}"
        }
        streetCallback(street)

        val areaTree = pendingAreaTree.awaitData() ?: return@launch

        val province = location.province ?: ""
        val city = location.city ?: ""
        val district = location.district ?: ""
        // Only fill in the region when the area tree knows this combination
        if (areaTree.containsDistrict(province, city, district)) {
            pcdCallback(province, city, district)
        }
    }

}
