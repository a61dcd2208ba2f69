// Stand-in: Compose runtime's Composer under the minified name x2.s_2. It IS an
// androidx.compose.runtime.Composer (so it can be handed to real composables) and adds the minified
// members, each handing on to the real Composer member. A class, not an interface, because Java callers
// read the fields T (compositeKeyHashCode) and S (inserting); ComposerWrapper keeps them current.
@file:Suppress("FunctionName", "PropertyName", "SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package x2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal

abstract class s_2 : Composer {
    /** compositeKeyHashCode, refreshed after every group/node operation. */
    @JvmField var T: Long = 0L

    /** inserting, refreshed after every group/node operation. */
    @JvmField var S: Boolean = false

    /** Re-reads T and S from the composer. */
    fun refresh() {
        T = compositeKeyHashCode
        S = inserting
    }

    /** shouldExecute(parametersChanged = changedOrForced, flags = flags). */
    fun T(flags: Int, changedOrForced: Boolean): Boolean = shouldExecute(changedOrForced, flags)

    fun W() = skipToGroupEnd()
    fun g(value: Any?): Boolean = changed(value)
    fun i(value: Any?): Boolean = changedInstance(value)
    fun d(value: Float): Boolean = changed(value)
    fun e(value: Int): Boolean = changed(value)
    fun f(value: Long): Boolean = changed(value)
    fun h(value: Boolean): Boolean = changed(value)

    /** rememberedValue(), with the runtime's Composer.Empty given as [o_2.a]. */
    fun Q(): Any? = rememberedValue().let { if (it === Composer.Empty) o_2.a else it }
    fun n0(value: Any?) = updateRememberedValue(value)

    fun c0(key: Int) = startReplaceGroup(key)
    fun d0(key: Int) = startReplaceableGroup(key)
    fun a0(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)

    /** Ends a node (true) or a replace group (false). */
    fun q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
    fun t() = endReplaceGroup()

    fun g0() = startReusableNode()
    fun <N> l(factory: Function0<N>) = createNode(factory)
    fun q0() = useNode()

    fun m(): s1_2 = s1_2(currentCompositionLocalMap)
    fun <V> k(local: CompositionLocal<V>): V = consume(local)

    fun e0(key: Int): s_2 = ComposeBridge.wrap(startRestartGroup(key))
    fun u(): RestartScope? = endRestartGroup()?.let { RestartScope(it) }

    fun Y() = startDefaults()
    fun r() = endDefaults()
    fun C(): Boolean = defaultsInvalid
}
