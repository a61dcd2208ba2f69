package app.account

import app.emoji.UsernameLookup

/** The username check's lookup: a name is free when no user holds it in the usernames collection. */
class UserRepository {
    suspend fun isUsernameAvailable(username: String): Boolean = UsernameLookup.findUidByUsername(username) == null
}
