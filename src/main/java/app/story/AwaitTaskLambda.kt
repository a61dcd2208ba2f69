package app.story

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/** The wait on a Firestore task (StoryPublishCoroutine's, under its timeout): the task's result once it completes. */
class AwaitTaskLambda(private val task: Task<*>, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = task.await()
}
