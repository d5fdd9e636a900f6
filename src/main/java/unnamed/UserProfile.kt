/*
 * A user's icon address and name, as the packet pages publish them.
 */
package unnamed

data class UserProfile(val iconurl: String, val name: String)
