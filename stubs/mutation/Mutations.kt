// Stand-in: firestore's mutation model (not served) under the names app.dispatch5.TypedDelegate kind 7 builds:
// MutationItem = DeleteMutation(key, precondition), PatchMutation(key, data, fieldMask, precondition, transforms; or
// without transforms).
package mutation

open class MutationItem(@JvmField val key: Any?, @JvmField val precondition: Any?)

class PatchMutation(
    key: Any?,
    @JvmField val data: Any?,
    @JvmField val fieldMask: Any?,
    precondition: Any?,
    @JvmField val fieldTransforms: List<Any?>?,
) : MutationItem(key, precondition) {
    /** Without transforms (app.story.DispatchingCallback's base patch). */
    constructor(key: Any?, data: Any?, fieldMask: Any?, precondition: Any?) : this(key, data, fieldMask, precondition, emptyList())
}
