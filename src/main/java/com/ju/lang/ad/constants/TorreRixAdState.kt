/*
 * Three outcomes an ad can report: shown, failed to show, or closed.
 */
package com.ju.lang.ad.constants

enum class TorreRixAdState {
    SHOW,
    FAILED,
    CLOSED
}
