// Stand-in for the social sign-in SDK's platform list: each platform names its app's package.
package com.umeng.socialize.bean

enum class SHARE_MEDIA(val packageName: String) {
    WEIXIN("com.tencent.mm")
}
