// Stand-in: firebase-firestore's Preconditions.checkArgument under the readable name preconditions.ArgumentChecks.
package preconditions

object ArgumentChecks {
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
