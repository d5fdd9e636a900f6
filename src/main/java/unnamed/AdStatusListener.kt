/*
 * Interface for receiving a changed ad state as a TorreRixAdState value.
 */
package unnamed

import com.ju.lang.ad.constants.TorreRixAdState

interface AdStatusListener {
    fun onStatusChanged(adStatus: TorreRixAdState)
}
