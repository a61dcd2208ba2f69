// Stand-in: firestore's core Transaction (not served; the build's Firestore is the in-process stand-in, whose
// Transaction does not go through it) under the name transaction.TransactionState, as the public Transaction of
// app.dispatch5.TypedDelegate kind 7 reads it: committed, the queued mutations, the written keys, the last write
// error, the preconditions for a key, and its Datastore (serializer and gRPC channel). Nothing builds one yet:
// abstract, with only what the pool reads.
package transaction

import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

abstract class TransactionState {
    @JvmField var committed: Boolean = false
    @JvmField val mutations: ArrayList<Any?> = ArrayList()
    @JvmField val writtenDocs: HashSet<Any?> = HashSet()
    @JvmField var lastWriteError: Exception? = null

    abstract val datastore: Datastore

    /** The precondition a set or delete of [key] carries (the read version, else none). */
    abstract fun precondition(key: Any?): Any?

    /** The precondition an update of [key] carries (throws FirestoreException for a document that was read missing). */
    abstract fun preconditionForUpdate(key: Any?): Any?
}

/** firestore's Datastore: its serializer and gRPC channel. */
abstract class Datastore {
    abstract val serializer: RemoteSerializer
    abstract val channel: FirestoreChannel
}

/** firestore's RemoteSerializer: the database name and a key's resource name. */
abstract class RemoteSerializer {
    abstract val databaseName: Any?
    abstract fun encodeKey(key: Any?): String
    /** A mutation as the Write message (persistence.RemoteSerializer, app.story.DispatchingCallback's local write). */
    abstract fun encodeMutation(mutation: mutation.Mutation): proto.Write

    companion object {
        /** A timestamp as the protobuf Timestamp message. */
        @JvmStatic fun encodeTimestamp(timestamp: com.google.firebase.Timestamp): com.google.protobuf.z1_2 =
            com.google.protobuf.z1_2(timestamp.seconds, timestamp.nanoseconds)
    }
}

/** firestore's FirestoreChannel: its call provider and async queue. */
abstract class FirestoreChannel {
    abstract val callProvider: CallProvider
    abstract val asyncQueue: QueueExecutor
}

/** firestore's GrpcCallProvider: the channel task and its queue. */
abstract class CallProvider {
    abstract val task: Task<*>
    abstract val queue: QueueExecutor
}

/** firestore's AsyncQueue, by its executor. */
abstract class QueueExecutor {
    abstract val executor: Executor
}
