// Stand-in: animation-core's AnimationState (l1.k_2) and AnimationScope (l1.i_2) under their minified names, with
// the members an Animatable's frame block (story/SwitchLambda kind 2) and a scroll animation's (kind 4) read:
// c_2.c (a member there) = the Animatable's internalState, k_2.b = its value state (set through the internal setter),
// i_2.e = the scope's value as a state, i_2.a() = cancelAnimation.
package l1

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias k_2<T, V> = AnimationState<T, *>

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias i_2<T, V> = AnimationScope<T, *>

val <T> AnimationState<T, *>.b: MutableState<T>
    get() = object : MutableState<T> {
        override var value: T
            get() = this@b.value
            set(v) { AnimationInternals.setValue(this@b, v) }
        override fun component1(): T = value
        override fun component2(): (T) -> Unit = { value = it }
    }

val <T> AnimationScope<T, *>.e: State<T>
    get() = object : State<T> {
        override val value: T get() = this@e.value
    }

fun AnimationScope<*, *>.a() = cancelAnimation()
