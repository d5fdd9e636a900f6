package com.torrerix.traffic.data

import java.io.Serializable

/** The images of the practice menu's pages. */
data class DriverTypeExamViewData(
    val lightBroadCastImg: String,
    val voiceSimulateImg: String,
    val newOrderOneImg: String,
    val newRandomOneImg: String,
    val newOrderFourImg: String,
    val newRandomFourImg: String
) : Serializable
