package com.torrerix.component.data

import com.google.gson.JsonElement

/** The draw service's answer: its code, message and data. */
data class ChouData(val code: Int, val msg: String?, val data: JsonElement?)
