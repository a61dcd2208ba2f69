/*
 * Immutable profile fields; each defaults to empty, false or null, so an instance can be built
 * with no arguments.
 */
package app.chat

data class HomeProfileCache(
    val email: String = "",
    val phone: String = "",
    val username: String? = null,
    val bio: String = "",
    val birthday: String = "",
    val location: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val displayName: String = "",
    val locationOnMap: Boolean = false,
    val countryCode: String = "",
)
