// Stand-in: firestore's protobuf and gRPC names (not served) under the names app.dispatch5.TypedDelegate kind 7 reads
// in package proto: ProtoRequest = BatchGetDocumentsRequest (newBuilder; the builder's d() = copyOnWrite, b its
// instance, b() build; setDatabase/addDocuments write the instance), ProtoResponse = BatchGetDocumentsResponse,
// Checks = FirestoreGrpc's cached BatchGetDocuments method descriptor, and R8's shared name for CameraX's Logger
// (log(level, tag): the message is not in the file).
package proto

class ProtoRequest private constructor() {
    @JvmField var database: String? = null
    @JvmField val documents: ArrayList<String> = ArrayList()

    class Builder internal constructor() {
        @JvmField var b: Any? = ProtoRequest()

        /** copyOnWrite: the instance stays this builder's own. */
        fun d() {}

        fun b(): Any? = b
    }

    companion object {
        private val DEFAULT = ProtoRequest()
        @JvmStatic fun newBuilder(): Builder = Builder()
        @JvmStatic fun getDefaultInstance(): ProtoRequest = DEFAULT
        @JvmStatic fun setDatabase(request: ProtoRequest, database: String) { request.database = database }
        @JvmStatic fun addDocuments(request: ProtoRequest, document: String) { request.documents.add(document) }
    }
}

class ProtoResponse private constructor() {
    companion object {
        private val DEFAULT = ProtoResponse()
        @JvmStatic fun getDefaultInstance(): ProtoResponse = DEFAULT
    }
}

object Checks {
    @JvmField @Volatile var batchGetDocumentsMethod: com.google.android.gms.common.api.internal.t_2? = null

    @JvmStatic fun log(level: Int, tag: String) {
        android.util.Log.isLoggable(tag, level)
    }
}

/** firestore's Write message (one document write), as RemoteSerializer.encodeMutation gives it (app.story.DispatchingCallback's
 *  local write). Abstract: the in-process store encodes none. */
abstract class Write : com.google.protobuf.e0_2()
