// Stand-in: protobuf's Internal.checkNotNull (protobuf is not served) under the name app.util.Checks, as
// proto.ProtoHolderImpl calls it; and Firestore's snapshot-to-data step (fromSnapshot) that IceCallback.SdpCallback
// hands its callback.
package app.util

object Checks {
    /** Returns [reference], or throws NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNull(reference: T?, message: String): T {
        if (reference == null) throw NullPointerException(message)
        return reference
    }

    /** The data of [snapshot] (null for a missing document), as a snapshot listener hands it on. */
    @JvmStatic
    fun fromSnapshot(snapshot: app.firestore.DocumentSnapshot2): Map<String, Any?>? = snapshot.data
}
