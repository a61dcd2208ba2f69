package data

/**
 * A channel member's profile as the member sheet shows it: [id] the user, [username] the handle without
 * "@", [name], [photoUrl], and [joinedAt] (epoch millis, 0 when unknown). AppTaskContinuation's profile
 * load builds it from the member and user documents, falling back to the one shown before.
 */
data class MemberProfile(
    val joinedAt: Long,
    val id: String,
    val username: String,
    val name: String,
    val photoUrl: String?,
)
