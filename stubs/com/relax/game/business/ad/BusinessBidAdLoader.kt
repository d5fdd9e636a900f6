// Stand-in for the ad service's bidding: the first slot that names a position wins; with none,
// a slot whose positionId is "" comes back.
package com.relax.game.business.ad

import android.app.Activity
import com.relax.game.business.data.BusinessAdData

object BusinessBidAdLoader {
    suspend fun loadBidAd(adList: List<BusinessAdData>, activity: Activity): BusinessAdData =
        adList.firstOrNull { it.positionId.isNotEmpty() } ?: BusinessAdData(0, "", 0)
}
