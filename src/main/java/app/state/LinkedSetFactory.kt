/*
 * Supplies a new, empty insertion-ordered LinkedHashSet on every call.
 */
package app.state

object LinkedSetFactory : Function0<MutableSet<Any?>> {
    override operator fun invoke(): MutableSet<Any?> {
        return LinkedHashSet()
    }
}
