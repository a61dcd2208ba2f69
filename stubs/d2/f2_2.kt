// Stand-in: the ScrollableState textFieldScrollable wraps around a text field's scroll (an anonymous object in
// foundation's TextFieldScroll.kt) under the minified name d2.f2_2: [state] that can scroll forward while the
// position's offset is below its maximum and back while it is above 0.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package d2

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

class f2_2(state: ScrollableState, position: g2_2) : ScrollableState by state {
    override val canScrollForward by derivedStateOf { position.a.g() < position.b.g() }
    override val canScrollBackward by derivedStateOf { position.a.g() > 0f }
}
