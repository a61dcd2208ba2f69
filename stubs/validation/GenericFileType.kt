// Stand-in: firestore's Preconditions.checkNotNull(reference, message) under the name validation.GenericFileType.
package validation

object GenericFileType {
    @JvmStatic fun <T> checkNotNull(reference: T?, message: Any?): T =
        reference ?: throw NullPointerException(message.toString())
}
