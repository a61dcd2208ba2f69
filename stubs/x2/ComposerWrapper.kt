// Stand-in: the one implementation of the minified Composer x2.s_2. Delegates every Composer member to the
// real composer of the composition and re-reads the fields (T, S, inserting ...) after each group or node
// operation.
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package x2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import app.state2.ScopeUpdate

class ComposerWrapper(@JvmField val real: Composer) : state.NodeComposer(), Composer by real {
    init { refresh() }

    override fun startReplaceableGroup(key: Int) { real.startReplaceableGroup(key); refresh() }
    override fun endReplaceableGroup() { real.endReplaceableGroup(); refresh() }
    override fun startReplaceGroup(key: Int) { real.startReplaceGroup(key); refresh() }
    override fun endReplaceGroup() { real.endReplaceGroup(); refresh() }
    override fun startMovableGroup(key: Int, dataKey: Any?) { real.startMovableGroup(key, dataKey); refresh() }
    override fun endMovableGroup() { real.endMovableGroup(); refresh() }
    override fun startDefaults() { real.startDefaults(); refresh() }
    override fun endDefaults() { real.endDefaults(); refresh() }
    /**
     * The runtime's composer returns itself from startRestartGroup; this wrapper returns itself
     * instead of the real composer's result, so calls that follow still go through the wrapper and
     * refresh its fields.
     */
    override fun startRestartGroup(key: Int): Composer { real.startRestartGroup(key); refresh(); return this }
    override fun endRestartGroup(): ScopeUpdate? = real.endRestartGroup()?.let { ScopeUpdate(it) }.also { refresh() }
    override fun skipToGroupEnd() { real.skipToGroupEnd(); refresh() }
    override fun skipCurrentGroup() { real.skipCurrentGroup(); refresh() }
    override fun startNode() { real.startNode(); refresh() }
    override fun startReusableNode() { real.startReusableNode(); refresh() }
    override fun <T> createNode(factory: () -> T) { real.createNode(factory); refresh() }
    override fun useNode() { real.useNode(); refresh() }
    override fun endNode() { real.endNode(); refresh() }
    override fun startReusableGroup(key: Int, dataKey: Any?) { real.startReusableGroup(key, dataKey); refresh() }
    override fun endReusableGroup() { real.endReusableGroup(); refresh() }
    override fun endToMarker(marker: Int) { real.endToMarker(marker); refresh() }
    override fun startProviders(values: Array<out ProvidedValue<*>>) { real.startProviders(values); refresh() }
    override fun endProviders() { real.endProviders(); refresh() }
    override fun startProvider(value: ProvidedValue<*>) { real.startProvider(value); refresh() }
    override fun endProvider() { real.endProvider(); refresh() }
    override fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean =
        real.shouldExecute(parametersChanged, flags).also { refresh() }

    /**
     * A wrapper equals any wrapper of the same real composer and the real composer itself; the
     * hash comes from the real composer's identity.
     */
    override fun equals(other: Any?): Boolean = other is ComposerWrapper && other.real === real || other === real
    override fun hashCode(): Int = System.identityHashCode(real)
}
