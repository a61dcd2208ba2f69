package data

/**
 * The username rules as the pool's checks call them. app.emoji's UsernameFilter holds them:
 * isNameReserved is true for a name the rules allow and false for a reserved one.
 */
object UsernameRules {
    fun isNotReserved(name: String): Boolean = app.emoji.isNameReserved(name)

    /** A username the rules allow (not reserved): the pool's username save shows a failure's own text for it. */
    fun isPermitted(name: String): Boolean = isNotReserved(name)
}
