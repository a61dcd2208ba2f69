// Stand-in: firebase-firestore's pipeline stages (not served) under the readable names package stages uses: Stage
// (PipelineStage) with its name, its arguments as pipeline values and its evaluation over documents of the
// in-process store; the source stages CollectionSource, CollectionGroupSource and DocumentsSource, which
// app.common.AppUtils reads to find a pipeline's source; StageOptions, the options a stage writes (none here).
package stages

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.model.ResourcePath
import pipelineproto.ValueProto

abstract class Stage(val name: String) {
    /** The stage's arguments as pipeline values; [reader] encodes user data. */
    abstract fun args(reader: app.dispatch.WindowHelper): List<ValueProto>

    /** This stage's output over [inputs], documents of the in-process store. */
    abstract fun evaluate(context: app.expr.functions.RuleResultFactory, inputs: List<*>): List<*>

    override fun toString() = name

    protected fun pathOf(document: Any?): ResourcePath? =
        (document as? DocumentSnapshot)?.let { ResourcePath.fromString(it.reference.path) }
}

typealias PipelineStage = Stage

/** The documents of one collection. */
class CollectionSource(val path: ResourcePath) : Stage("collection") {
    override fun args(reader: app.dispatch.WindowHelper) = listOf(ValueProto.reference(path.canonicalString()))

    override fun evaluate(context: app.expr.functions.RuleResultFactory, inputs: List<*>) =
        inputs.filter { pathOf(it)?.segments?.dropLast(1) == path.segments }
}

/** The documents of every collection with one id. */
class CollectionGroupSource(val collectionId: String) : Stage("collection_group") {
    override fun args(reader: app.dispatch.WindowHelper) = listOf(ValueProto.reference(""), ValueProto.string(collectionId))

    override fun evaluate(context: app.expr.functions.RuleResultFactory, inputs: List<*>) =
        inputs.filter { pathOf(it)?.segments?.let { s -> s.size >= 2 && s[s.size - 2] == collectionId } == true }
}

/** The given documents. */
class DocumentsSource(val documents: List<ResourcePath>) : Stage("documents") {
    override fun args(reader: app.dispatch.WindowHelper) = documents.map { ValueProto.reference(it.canonicalString()) }

    override fun evaluate(context: app.expr.functions.RuleResultFactory, inputs: List<*>) =
        inputs.filter { pathOf(it) in documents }
}

/** The options the stages write into their protos: none of the stages here has any. */
object StageOptions {
    fun forEach(action: Function2<String, ValueProto, Any?>) {}
}
