package app.call

/** A person who can be invited to a conference call (the invite sheet lists them; uid is the key). */
data class ConferenceInvitee(
    val uid: String,
    @JvmField val name: String,
    @JvmField val avatarUrl: String?
) {
    // The participants sheet lists invitees still joining under the participants' names for these.
    val id: String get() = uid
    val avatar: String? get() = avatarUrl
}
