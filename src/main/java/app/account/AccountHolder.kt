package app.account

/** Holds the signed-in user as the remote calls read it: its uid and the extra data sent with it. */
interface AccountHolder {
    val user: User

    interface User {
        val uid: String
        val extra: Any?
    }
}
