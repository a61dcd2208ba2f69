// Stand-in: the pieces of a queued update under the names app.dispatch4.DispatchRunnable kind 10 reads: CompleteListener
// (the sync task and its chat id/title pair), ContactSyncTask (the request it fills and the action that schedules it),
// SyncRequest (muted snapshot, chat id, title), EditorAction (its pending callback and its listeners: a media3
// ListenerSet the update is queued on).
// Nothing in the build makes one.
package app.editor

import androidx.core.util.Pair
import androidx.media3.common.util.ListenerSet

class SyncRequest {
    @JvmField var muted: app.channel.SetChatMutedContinuation? = null
    @JvmField var chatId: String? = null
    @JvmField var title: String? = null
}

class EditorAction(@JvmField val scheduler: ListenerSet<Any>) {
    @JvmField var pendingCallback: Any? = null
}

class ContactSyncTask(@JvmField val request: Any?, @JvmField val action: Any?)

class CompleteListener(@JvmField val contactSync: ContactSyncTask, @JvmField val titles: Pair<Any?, Any?>)
