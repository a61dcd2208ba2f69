// Stand-in: foundation's text context-menu holder under the minified name f2.a_2, as app.ui2.EditorKeyLambda's
// case 2 reads it: its field b keeps the callbacks that g(callback) adds, in the runtime's MutableVector.
package f2

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

class a_2 {
    @JvmField val b = Callbacks()

    class Callbacks {
        @JvmField val items: MutableVector<Function1<*, *>> = mutableVectorOf()

        fun g(callback: Function1<*, *>) {
            items.add(callback)
        }
    }
}
