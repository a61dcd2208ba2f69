// Stand-in: firebase-components' ComponentFactory under the minified name re.d_2: e(container) makes the
// component; as a real ComponentFactory, create(container) hands the container on as a w.h1_2.
package re

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

interface d_2<T> : ComponentFactory<T> {
    fun e(container: w.h1_2): Any?

    @Suppress("UNCHECKED_CAST")
    override fun create(container: ComponentContainer): T = e(w.h1_2.wrap(container)) as T
}
