/*
 * Composes a text field's content. It emits one layout node, measured by a policy built from the
 * state, the value and the layout callback, and then emits selection handles and, when allowed, a
 * cursor handle. Handle visibility comes from the handle mode, the attached coordinates and
 * handlesEnabled, read from the state on each run. When the composer reports that the body need
 * not execute, it skips to the end of the group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui2

import app.input.OffsetMapper
import app.input.TextValue
import app.modifier.ModifierCompanion
import app.modifier.ModifierMaterializer
import app.nodes.NodeConstants
import app.selection.SelectionController
import app.state2.NodeUpdater
import app.state2.TreeComposer
import app.units.PixelDensity

class TextFieldContentLambda(
    val selection: SelectionController,
    val state: TextInputState,
    val handlesEnabled: Boolean,
    val cursorSuppressed: Boolean,
    val onLayout: (Any?) -> Unit,
    val value: TextValue,
    val offsetMapper: OffsetMapper,
    val density: PixelDensity,
    val flags: Int,
) : (TreeComposer, Int) -> Unit {

    override operator fun invoke(composer: TreeComposer, changed: Int) {
        var showHandles = true
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val measurePolicy = TextFieldMeasurePolicy(state, onLayout, value, offsetMapper, density, flags)
            val compositeKeyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialize = ModifierMaterializer.materialize(ModifierCompanion.INSTANCE, composer)
            val factory = NodeConstants.FACTORY
            // Creating or reusing the node must fall between startReusableNode and endGroup; the
            // setters below apply to that node.
            composer.startReusableNode()
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(measurePolicy, NodeConstants.SET_MEASURE_POLICY, composer)
            NodeUpdater.set(locals, NodeConstants.SET_LOCALS, composer)
            NodeUpdater.setKeyHash(composer, compositeKeyHash, NodeConstants.SET_KEY_HASH)
            NodeUpdater.check(NodeConstants.NODE_CHECK, composer)
            NodeUpdater.set(materialize, NodeConstants.SET_MODIFIER, composer)
            composer.endGroup(true)
            val mode = state.handleMode()
            val enabled = handlesEnabled
            // Handles show only when a mode is active, the coordinates exist and are attached, and
            // handles are enabled.
            if (mode != HandleMode.None && state.attachedCoordinates() != null) {
                val coordinates = state.attachedCoordinates()!!
                if (!coordinates.isAttached() || !enabled) {
                    showHandles = false
                }
            } else {
                showHandles = false
            }
            // selectionHandles is called on every run, with the flag computed above.
            TextFieldKt.selectionHandles(selection, showHandles, composer, 0)
            // Each branch opens its own group so recomposition can tell them apart.
            if (state.handleMode() == HandleMode.Cursor && !cursorSuppressed && enabled) {
                composer.startReplaceGroup(-714666198)
                TextFieldKt.cursorHandle(selection, composer, 0)
            } else {
                composer.startReplaceGroup(-747377894)
            }
            // Closes whichever replace group was opened above.
            composer.endGroup(false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
