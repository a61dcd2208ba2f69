/*
 * Composes a row 48 high of optional icon buttons, each 36 in size. Each button is shown by its
 * own flag, except the extra action, which is shown when its callback is non-null. The row node
 * uses a start-aligned, vertically centered row policy. Each icon comes from a remembered
 * MessageActionLambda built from wallpaperColor and a per-button variant. Every optional slot
 * opens a group whether or not its button is shown, so the group structure is the same on every
 * pass.
 */
package app.chat

import layout.Arrangements
import layout.ContentScope
import layout.RowPolicies
import layout.SizeModifiers
import material.IconButtons
import node.NodeSetters
import runtime.ComposeSession
import runtime.NodeUpdater
import slots.ComposableLambdas
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer

class ChatWallpaperContent3(
    val showTop: Boolean,
    val onTop: () -> Unit,
    val onCenter: () -> Unit,
    val showBottom: Boolean,
    val onBottom: () -> Unit,
    val onExtra: (() -> Unit)?,
    val showExtra: Boolean,
    val onOverlay: () -> Unit,
    val wallpaperColor: Long
) : (ContentScope, ComposeSession, Int) -> Unit {
    override fun invoke(scope: ContentScope, composer: ComposeSession, changed: Int) {
        // The body runs unless the changed bits allow a skip. `(changed and 0x11) != 16` is false
        // only when bit 4 is set and bit 0 is clear: changed = 16 gives false, while 17 or 0 give
        // true. When shouldRun returns false, the whole group is skipped.
        if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
            val base = BaseModifier.instance
            val rowModifier = SizeModifiers.height(base, 48f)
            val centerVertically = Alignments.centerVertically
            val measurePolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48)
            val keyHash = composer.keyHash.hashCode()
            val locals = composer.localsSnapshot()
            val modifier = ModifierMaterializer.materialize(rowModifier, composer)
            val factory = NodeSetters.create
            // Emits the row node holding the optional icon buttons
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.reuseNode()
            }
            NodeUpdater.update(measurePolicy, NodeSetters.setMeasurePolicy, composer)
            NodeUpdater.update(locals, NodeSetters.setLocals, composer)
            NodeUpdater.updateKeyHash(composer, keyHash, NodeSetters.setKeyHash)
            NodeUpdater.run(NodeSetters.checkNode, composer)
            NodeUpdater.update(modifier, NodeSetters.setModifier, composer)
            val color = wallpaperColor
            // A shown button opens a group with its own key, and an absent one opens the shared
            // fallback key. The single endGroup after the if/else closes whichever group was
            // opened, so starts and ends stay balanced.
            if (showTop) {
                composer.startGroup(746435326)
                val buttonModifier = SizeModifiers.size(base, 36f)
                val content = ComposableLambdas.rememberLambda(
                    73540801,
                    MessageActionLambda(color, 6, 0.toByte()),
                    composer
                )
                IconButtons.iconButton(onTop, buttonModifier, false, null, null, content, composer, 196656, 28)
            } else {
                composer.startGroup(740442313)
            }
            composer.endGroup(false)
            composer.startGroup(740442313)
            composer.endGroup(false)
            composer.startGroup(740442313)
            composer.endGroup(false)
            if (showBottom) {
                composer.startGroup(747881445)
                val buttonModifier = SizeModifiers.size(base, 36f)
                val content = ComposableLambdas.rememberLambda(
                    -452697304,
                    MessageActionLambda(color, 7, 0.toByte()),
                    composer
                )
                IconButtons.iconButton(onBottom, buttonModifier, false, null, null, content, composer, 196656, 28)
            } else {
                composer.startGroup(740442313)
            }
            composer.endGroup(false)
            val extra = onExtra
            // This button is shown only when onExtra is non-null, and it invokes the captured
            // value.
            if (extra != null) {
                composer.startGroup(748437430)
                IconButtons.iconButton(
                    extra,
                    SizeModifiers.size(base, 36f),
                    false,
                    null,
                    null,
                    ComposableLambdas.rememberLambda(-667375097, MessageActionLambda(color, 8, 0.toByte()), composer),
                    composer,
                    196656,
                    28
                )
            } else {
                composer.startGroup(740442313)
            }
            composer.endGroup(false)
            // Despite the flag's name, this button calls onOverlay, not onExtra.
            if (showExtra) {
                composer.startGroup(748996856)
                val buttonModifier = SizeModifiers.size(base, 36f)
                val content = ComposableLambdas.rememberLambda(
                    -882052890,
                    MessageActionLambda(color, 4, 0.toByte()),
                    composer
                )
                IconButtons.iconButton(onOverlay, buttonModifier, false, null, null, content, composer, 196656, 28)
            } else {
                composer.startGroup(740442313)
            }
            composer.endGroup(false)
            // Closes the row node opened by startNode once all the button groups have ended.
            composer.endGroup(true)
        } else {
            composer.skipGroup()
        }
    }
}
