package data

/**
 * The username rules as the pool's checks call them. app.emoji's UsernameFilter holds them:
 * isNameReserved is true for a name the rules allow and false for a reserved one.
 */
object UsernameRules {
    fun isNotReserved(name: String): Boolean = app.emoji.isNameReserved(name)
}
