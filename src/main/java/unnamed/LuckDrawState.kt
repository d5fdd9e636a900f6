/*
 * Immutable value record of draw counters, targets and times.
 */
package unnamed

data class LuckDrawState(val currentTimes: Int, val luckDrawTimes: Int, val nextTargetTimes: Int, val times: Long, val tomorrowNextTargetTimes: Int)
