/*
 * Runs once for a shown story. If the signed-in user matches the repository uid and the story is
 * unexpired, it records the story as seen in prefs. It then launches a TimeoutRunner unless
 * silent. For non-video media it advances progressState to 1 over five seconds of frame time, then
 * calls the onProgress callback with 1.
 */
package app.story

import app.state2.FloatState
import app.state2.MutableState
import app.state2.Dispatchers2
import app.util.HashUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class StoryProgressJob(
    val initialStory: ChannelStory?,
    val isEnabled: Boolean,
    val storyContext: ChannelStoryRepository,
    val isSilent: Boolean,
    val scope: CoroutineScope,
    val progressState: FloatState,
    val onProgress: MutableState<Any?>
) {
    suspend fun run() {
        val startStory = initialStory ?: return
        if (!isEnabled) return
        val repo = storyContext
        val uid = repo.uid
        val selfUid = repo.auth.currentUser()?.profile?.uid
        if (selfUid == uid && startStory.expiresAtMillis > System.currentTimeMillis()) {
            val seenKey = HashUtils.buildKey("seen_", startStory.channelId)
            val existingSet = repo.prefs.getStringSet(seenKey, emptySet()) ?: emptySet()
            val mutableSet = existingSet.toMutableSet()
            mutableSet.add(startStory.storyId)
            // The updated set becomes a list so that takeLast can keep at most 512 ids, taken from
            // the end of the set's iteration order.
            repo.prefs.edit()
                .putStringSet(seenKey, mutableSet.toList().takeLast(512).toSet())
                .apply()
        }
        if (!isSilent) {
            scope.launch(block = TimeoutRunner(repo, startStory, null, 1))
        }
        // Video stories return here, so this job never advances their progress or reports their
        // completion.
        if (startStory.mimeType.startsWith("video/")) {
            return
        }
        // Advances the progress by frame time over 5 seconds, then reports completion.
        // The frame time as it is: app.chat.AnimationSpecFunction kind 3, which is out with its other kinds.
        val clockSpec = { frameTimeNanos: Long -> frameTimeNanos }
        var previousTime = (Dispatchers2.frameClock(coroutineContext).awaitFrame(clockSpec) as Number).toLong()
        // Progress that is already at 1 reports completion at once, without waiting for more
        // frames.
        if (!(progressState.value < 1.0f)) {
            val onCompleteState = onProgress.value as Function1<Int, Unit>
            onCompleteState.invoke(1)
            return
        }
        while (true) {
            val nowTime = (Dispatchers2.frameClock(coroutineContext).awaitFrame(clockSpec) as Number).toLong()
            val deltaTime = nowTime - previousTime
            val durationMs = 5000L
            // Frame times are in nanoseconds. A 16,666,667 ns frame is 16.67 ms, which adds
            // 16.67/5000 ≈ 0.00333, so a run from 0 takes about 300 such frames.
            val increment = (deltaTime / 1000000.0f) / durationMs.toFloat()
            val computedTime = progressState.value + increment
            // The clamp makes the last frame land exactly on 1, which satisfies the loop's exit
            // test.
            progressState.value = computedTime.coerceAtMost(1.0f)
            previousTime = nowTime
            if (!(progressState.value < 1.0f)) {
                break
            }
        }
        // The callback is read from onProgress when the loop ends, so whichever function is stored
        // then is the one invoked.
        val onCompleteState = onProgress.value as Function1<Int, Unit>
        onCompleteState.invoke(1)
    }
}
