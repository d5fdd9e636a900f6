/*
 * Ad kinds, each paired with an integer code; interaction carries 2.
 */
package com.ju.lang.ad.constants

enum class TorreRixAdType(val type: Int) {
    INTERACTION(2)
}
