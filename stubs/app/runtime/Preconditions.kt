// Stand-in: precondition helpers under the readable name app.runtime.Preconditions (Play services'
// Preconditions and Compose's throwIllegalArgumentException, which R8 merged).
package app.runtime

object Preconditions {
    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
    @JvmStatic fun <T> checkNotNull(value: T?, message: Any?): T = value ?: throw NullPointerException(message.toString())
    @JvmStatic fun checkNotEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value!!
    }
    @JvmStatic fun checkArgument(condition: Boolean) = require(condition)
    @JvmStatic fun checkArgument(condition: Boolean, message: Any?) = require(condition) { message.toString() }
    /** Play services' checkArgument(condition, message) as the inlined sign-in options builder passes it: message first. */
    @JvmStatic fun checkArgument(message: String, condition: Boolean) = require(condition) { message }
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
