// Stand-in: DataStore's SimpleActor (internal) under the readable name pipeline.CoroutineHolder (the same class):
// channel = its private message queue (through LibraryPrivates).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "UNCHECKED_CAST")

package pipeline

import androidx.datastore.core.SimpleActor
import app.reflect.LibraryPrivates
import kotlinx.coroutines.channels.Channel

typealias CoroutineHolder = SimpleActor<*>

val SimpleActor<*>.channel: Channel<Any?> get() = LibraryPrivates.field(this, "messageQueue") as Channel<Any?>
