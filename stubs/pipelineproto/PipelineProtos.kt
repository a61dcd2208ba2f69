// Stand-in: firestore v1's pipeline messages (com.google.firestore.v1.Pipeline, Pipeline.Stage,
// StructuredPipeline, Value; not served) under the readable names package pipelineproto uses, with protobuf-lite's
// builder form that app.firestore.QueryPipeline calls: newBuilder(), d() = copyOnWrite, b = the message being
// built, b() = build, and the static setters. In-memory messages: nothing here sends them.
package pipelineproto

/** A pipeline value: a reference or a string. */
class ValueProto private constructor(val referenceValue: String?, val stringValue: String?) {
    override fun equals(other: Any?) = other is ValueProto && other.referenceValue == referenceValue && other.stringValue == stringValue
    override fun hashCode() = 31 * referenceValue.hashCode() + stringValue.hashCode()

    companion object {
        @JvmStatic fun reference(path: String) = ValueProto(path, null)
        @JvmStatic fun string(value: String) = ValueProto(null, value)
    }
}

/** A builder of [T]: b the message being built, d() copies a built one before a change, b() builds. */
abstract class ProtoBuilder<T : Any>(@JvmField var b: T) {
    private var built = false

    protected abstract fun copy(message: T): T

    fun d() {
        if (built) { b = copy(b); built = false }
    }

    fun b(): T { built = true; return b }
}

class StageProto {
    var name: String = ""
    val args = ArrayList<ValueProto>()
    val options = LinkedHashMap<String, ValueProto>()

    companion object {
        @JvmStatic fun newBuilder() = StageProtoBuilder()
        @JvmStatic fun setName(stage: StageProto, name: String) { stage.name = name }
        @JvmStatic fun addArgs(stage: StageProto, value: ValueProto) { stage.args.add(value) }
    }
}

class StageProtoBuilder : ProtoBuilder<StageProto>(StageProto()) {
    override fun copy(message: StageProto) = StageProto().also {
        it.name = message.name; it.args.addAll(message.args); it.options.putAll(message.options)
    }

    fun putOptions(key: String, value: ValueProto): StageProtoBuilder {
        d()
        b.options[key] = value
        return this
    }
}

class PipelineProto {
    val stages = ArrayList<StageProto>()

    companion object {
        @JvmStatic fun newBuilder() = object : ProtoBuilder<PipelineProto>(PipelineProto()) {
            override fun copy(message: PipelineProto) = PipelineProto().also { it.stages.addAll(message.stages) }
        }
        @JvmStatic fun addAllStages(pipeline: PipelineProto, stages: Iterable<StageProto>) { pipeline.stages.addAll(stages) }
    }
}

class StructuredPipelineProto {
    var pipeline: PipelineProto? = null

    companion object {
        @JvmStatic fun newBuilder() = object : ProtoBuilder<StructuredPipelineProto>(StructuredPipelineProto()) {
            override fun copy(message: StructuredPipelineProto) = StructuredPipelineProto().also { it.pipeline = message.pipeline }
        }
        @JvmStatic fun setPipeline(query: StructuredPipelineProto, pipeline: PipelineProto) { query.pipeline = pipeline }
    }
}
