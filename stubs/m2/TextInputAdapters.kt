// Stand-in: foundation's legacy text input service adapters under their minified names (the same types):
// m2.r_2 is LegacyPlatformTextInputServiceAdapter, m2.b_2 its Android subclass; j() is that subclass's
// private stylus handwriting trigger (the flow startStylusHandwriting emits on), reached by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package m2

import kotlinx.coroutines.flow.MutableSharedFlow

typealias r_2 = androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
typealias b_2 = androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter

@Suppress("UNCHECKED_CAST")
fun b_2.j(): MutableSharedFlow<Unit>? =
    b_2::class.java.getDeclaredMethod("getStylusHandwritingTrigger").apply { isAccessible = true }
        .invoke(this) as MutableSharedFlow<Unit>?
