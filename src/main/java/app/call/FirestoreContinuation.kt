// ContinuationImpl and Result.value are internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.call

import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the values loadContacts keeps across suspensions, together with result and label.
 * invokeSuspend hands this same object back to loadContacts, so no field is reset between resumes.
 */
class FirestoreContinuation(continuation: Continuation<*>?) :
    ContinuationImpl(continuation as Continuation<Any?>?) {

    @JvmField
    var document: Any? = null

    @JvmField
    var snapshot: Any? = null

    @JvmField
    var index: Int = 0

    @JvmField
    var receiver: Any? = null

    @JvmField
    var argument: Any? = null

    @JvmField
    var entries: Map<*, *>? = null

    @JvmField
    var updates: Map<*, *>? = null

    @JvmField
    var count: Int = 0

    @JvmField
    var firestore: FirebaseFirestore? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var current: Any? = null

    /**
     * Resume point of loadContacts; invokeSuspend sets its sign bit on each resume.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var ids: List<*>? = null

    @JvmField
    var element: Any? = null

    @JvmField
    var key: Any? = null

    @JvmField
    var destination: Collection<*>? = null

    @JvmField
    var iterator: Iterator<*>? = null

    /**
     * Keeps the unwrapped outcome in result and flags label with the sign bit. It then re-enters
     * loadContacts with null arguments and this object, so the work continues from the saved
     * fields.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return loadContacts(null, null, this)
    }
}
