package app.avatar

/**
 * What a contact's profile avatar loads (ContactEditContent): the saved [avatarUrl], none for a blank one or
 * while [blocked]; the avatar then shows the initials of [name].
 */
fun avatarRequest(avatarUrl: String, name: String, blocked: Boolean): String? =
    avatarUrl.takeIf { it.isNotBlank() && !blocked }
