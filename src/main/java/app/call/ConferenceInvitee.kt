package app.call

/** A person who can be invited to a conference call (the invite sheet lists them; uid is the key). */
data class ConferenceInvitee(
    val uid: String,
    @JvmField val name: String,
    @JvmField val avatarUrl: String?
)
