// Stand-in for the ad service's slot description: the ad type, its position and its provider.
package com.relax.game.business.data

class BusinessAdData(val type: Int, val positionId: String, val adProvider: Int)
