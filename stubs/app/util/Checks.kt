// Stand-in: protobuf's Internal.checkNotNull (protobuf is not served) under the name app.util.Checks, as
// proto.ProtoHolderImpl calls it.
package app.util

object Checks {
    /** Returns [reference], or throws NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNull(reference: T?, message: String): T {
        if (reference == null) throw NullPointerException(message)
        return reference
    }
}
