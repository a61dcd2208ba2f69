// Stand-in: firebase-firestore's mutation internals (not served) under the readable package mutation: a batch (its
// id, local write time, base and user mutations, the keys they touch; applyToLocalView applies them in order to a
// local view), a mutation (its key and field transforms; applyResult applies the server's result to a document,
// applyToLocalView applies it locally; calculateOverlay the mutation from a stored copy to a local view) and a mutation
// result (its transform results); FieldMask (field paths), FieldTransform (a field and its transform, whose
// computeBase gives the base value kept for it), Precondition (exists or not; NONE). The store is in process: only
// app.story.DispatchingCallback's local write makes a batch.
package mutation

open class MutationBatch(
    val batchId: Int,
    @JvmField val localWriteTime: com.google.firebase.Timestamp,
    @JvmField val baseMutations: List<Any?>,
    val mutations: List<Mutation>,
) {
    fun keys(): Set<Any?> = getKeys()

    fun getKeys(): HashSet<Any?> = mutations.mapTo(HashSet()) { it.key }

    /** The batch's base and user mutations of the document's key, applied in order; the fields they change. */
    fun applyToLocalView(document: model.MutableDocument, mask: FieldMask?): FieldMask? {
        var changed = mask
        for (mutation in baseMutations + mutations) {
            if (mutation is Mutation && mutation.key == document.key) changed = mutation.applyToLocalView(document, changed)
        }
        return changed
    }
}

abstract class Mutation {
    abstract val key: model.DocumentKey
    abstract val fieldTransforms: List<Any?>
    abstract fun applyResult(document: model.Document, result: MutationResult?)
    abstract fun applyToLocalView(document: model.MutableDocument, mask: FieldMask?): FieldMask?

    companion object {
        @JvmStatic fun calculateOverlay(document: model.MutableDocument, mask: FieldMask?): Mutation? = document.overlay(mask)
    }
}

abstract class MutationResult {
    abstract val transformResults: List<Any?>
}

class FieldMask(@JvmField val paths: Set<String>)

class FieldTransform(@JvmField val fieldPath: String, @JvmField val operation: TransformOperation)

fun interface TransformOperation {
    fun computeBase(current: Any?): Any?
}

class Precondition private constructor(@JvmField val exists: Boolean?) {
    companion object {
        @JvmField val NONE = Precondition(null)
        @JvmStatic fun exists(exists: Boolean) = Precondition(exists)
    }
}
