// Stand-in: a camera session's listener registry (CameraX, private to the library) that DispatchTask kind 24
// removes a listener from: the set of listeners and the listeners by key.
package app.preview

import android.util.ArrayMap

class ListenerRegistry {
    @JvmField val listeners: Any = HashSet<Any?>()
    @JvmField val byKey: Any = ArrayMap<Any?, Any?>()
}
