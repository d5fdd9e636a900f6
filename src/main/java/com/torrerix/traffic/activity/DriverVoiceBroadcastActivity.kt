/*
 * Voice broadcast screen that only sets its title from the traffic_voice_title string.
 */
package com.torrerix.traffic.activity

import android.app.Activity
import android.os.Bundle
import com.torrerix.traffic.R

class DriverVoiceBroadcastActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.traffic_voice_title)
    }
}
