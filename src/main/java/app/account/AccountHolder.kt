package app.account

/** The sign-in result as the token sync reads it: its user's uid and email (extra). */
interface AccountHolder {
    val user: User

    interface User {
        val uid: String
        val extra: String
    }
}
