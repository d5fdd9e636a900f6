package com.ju.lang.web.page.viewmodel

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import org.json.JSONObject
import unnamed.LotteryData
import unnamed.RequestCallback
import unnamed.StringDecoder

/**抽卡数据*/
class LotteryDataCallback(val onResult: (LotteryData?) -> Unit):RequestCallback{
    override fun callback(
        jsonObject: JSONObject
    ) {
        val code = jsonObject.optInt(StringDecoder.decode(""))
        val data = jsonObject.optString(StringDecoder.decode(""), "")
        if (code !in 200..299) return onResult(null)
        if (data.isBlank()) return onResult(null)
        val dataObject = JSON.parseObject(data)
        val originalData = dataObject?.getString(StringDecoder.decode("")) ?: ""
        onResult(Gson().fromJson(originalData, LotteryData::class.java))
    }

}
