package app.channel3

/**
 * A channel subscriber who may be made an admin: [uid] is passed to addAdmin and keys the list,
 * [name] and [subtitle] fill the candidate's row and the confirm dialog's title.
 */
data class AdminCandidate(
    val uid: String,
    val name: String,
    val subtitle: String,
)
