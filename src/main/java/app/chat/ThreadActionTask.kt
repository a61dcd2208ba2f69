package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The thread list's action on its selected threads (ChannelCallbacks launches it from the same selection path as
 * DispatchTask's, and does as DispatchTask's ChannelBatchUpdater does): each thread's archived and muted marks for
 * [uid] are brought up to date one at a time (AppActions.updateThread: archived [archived], muted [muted]), then
 * [noticeState] shows [summary]. [completion] is the lowered form's continuation slot (null).
 */
class ThreadActionTask(
    private val threads: List<*>,
    private val summary: String,
    private val muted: Boolean,
    private val context: Context,
    private val uid: String,
    private val archived: Boolean,
    private val noticeState: x2.c1_2<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (thread in threads) {
            AppActions.updateThread(context, uid, archived, thread as HomeChatThread, muted)
        }
        noticeState.value = summary
    }
}
