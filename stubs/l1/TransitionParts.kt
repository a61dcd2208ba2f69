// Stand-in: animation-core's Transition internals under their minified names, as the app's R8-merged pools
// (DisposeAction kinds 12 to 14) read them: n1_2 = Transition (i = its animation states, j = its child
// transitions), i1_2 = Transition.DeferredAnimation (b = the state of its data), h1_2 = that data (a = its
// animation state), l1_2 = Transition.TransitionAnimationState. The library keeps these internal, so they are
// plain holders.
package l1

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

class n1_2<S> {
    @JvmField val i: MutableList<l1_2<*, *>> = mutableStateListOf()
    @JvmField val j: MutableList<n1_2<*>> = mutableStateListOf()
}

class l1_2<T, V>

class h1_2<T, V>(@JvmField val a: l1_2<T, V>)

class i1_2<T, V> {
    @JvmField val b: MutableState<h1_2<T, V>?> = mutableStateOf(null)
}
