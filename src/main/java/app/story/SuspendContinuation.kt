/*
 * Keeps resolveStoryMedia's progress between suspensions in eight mutable fields: four argument
 * slots, an intermediate Story, a tag, the last result and a label. Each resume stores the result,
 * flags labelState and calls resolveStoryMedia again with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.story

import app.firestore.x_2
import java.io.IOException
import java.net.URISyntaxException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for StoryRepository.resolveStoryMedia.
class SuspendContinuation(
    val outer: StoryRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(
    completion
) {
    var firstArg: Any? = null
    var secondArg: Any? = null
    var thirdArg: Any? = null
    var fourthArg: Any? = null
    var stepResult: Story? = null
    var tag: String? = null
    var resultValue: Any? = null
    var labelState: Int = 0

    @Throws(x_2::class, IOException::class, URISyntaxException::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        resultValue = result
        // Or-ing in Int.MIN_VALUE sets only the sign bit, so the lower label bits stay readable.
        labelState = labelState or Int.MIN_VALUE
        return (outer::resolveStoryMedia as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
