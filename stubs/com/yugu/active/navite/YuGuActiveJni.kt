// Stand-in for the keep-alive SDK's native library: no native code runs; the list it reports is
// the one a run or test hands it.
package com.yugu.active.navite

object YuGuActiveJni {
    var activeList: List<String> = emptyList()

    @JvmStatic
    fun gddp(): List<String> = activeList
}
