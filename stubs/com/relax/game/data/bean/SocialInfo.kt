// Stand-in for the sign-in service's account as a platform hands it over.
package com.relax.game.data.bean

data class SocialInfo(val unionid: String, val name: String, val openid: String, val gender: String, val iconurl: String)
