// Stand-in: foundation's detectTapAndPress gesture block (TapGestureDetectorKt$detectTapAndPress$2$1, private there)
// under the minified name p1.m3_2: m3_2(scope, onPress, onTap, pressScope, null) is the block awaitEachGesture runs
// (reset the press scope, await the first down, onPress, onTap on release), built by reflection with the press
// scope's real PressGestureScopeImpl.
package p1

import kotlinx.coroutines.CoroutineScope

fun m3_2(scope: CoroutineScope, onPress: Function3<*, *, *, *>, onTap: Function1<*, *>?, pressScope: d2_2, continuation: Any?): Any =
    app.reflect.LibraryPrivates.construct(
        "androidx.compose.foundation.gestures.TapGestureDetectorKt\$detectTapAndPress\$2\$1", scope, onPress, onTap, pressScope.impl, continuation,
    )
