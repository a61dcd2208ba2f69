// Stand-in: foundation's per-gesture lambda of detectTapGestures (TapGestureDetectorKt's awaitEachGesture block) under
// the minified name p1.o3_2, as app.story.ChatTaskLambda kind 4 builds it with the scope, onPress, the three
// (Offset) -> Unit callbacks and the press scope. p1.t3_2.g(scope, o3_2) hands it on to the real detectTapGestures.
// GUESS: the callbacks' order (onLongPress, onDoubleTap, onTap: the order the library's body first reads them).
package p1

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class o3_2(
    @JvmField val scope: CoroutineScope,
    @JvmField val onPress: Function3<*, *, *, *>,
    @JvmField val onLongPress: Function1<*, *>?,
    @JvmField val onDoubleTap: Function1<*, *>?,
    @JvmField val onTap: Function1<*, *>?,
    @JvmField val pressScope: d2_2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
)
