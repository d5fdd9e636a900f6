// Stand-in for the native keep-alive SDK's entry point: only its log tag is used.
package com.yugu.active

class YuGuActiveSdk private constructor() {
    val TAG = "YuGuActive"

    companion object {
        private val instance = YuGuActiveSdk()

        @JvmStatic
        fun getInstance() = instance
    }
}
