/*
 * Practice screen that only sets its title from the traffic_practice_title string.
 */
package com.torrerix.traffic.activity

import android.app.Activity
import android.os.Bundle
import com.torrerix.traffic.R

class DriverTypePracticeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.traffic_practice_title)
    }
}
