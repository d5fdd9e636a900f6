// Stand-in for the sign-in service's event: the account that was bound.
package com.relax.game.business.data

data class BindAccountData(val name: String, val iconurl: String, val gender: String)
