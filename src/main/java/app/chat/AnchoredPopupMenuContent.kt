/*
 * Renders the body of a column popup menu: three menu items in a fixed order (mute, delete, leave)
 * with a divider between each pair. Each item's click handler is a MenuItemClick built from
 * onDismiss, that item's own callback and an index of 0, 1 or 2. The handler is kept in the
 * composer's remembered slots, so it is rebuilt only when one of those two callbacks changes.
 * Labels and ripple content are composable lambdas under fixed keys, fed by hideDelay,
 * animationToken, showDelete and showLeave. When the composer says nothing needs running, the
 * whole body is skipped.
 */
package app.chat

import app.composition.composableLambda
import app.graphics.copyColor
import app.layout.ColumnScope
import app.layout.paddingSymmetric
import app.material.Divider
import app.material.MenuItemButton
import app.modifier.ModifierCompanion
import app.state2.Composer
import app.story.ComposeLambda3
import app.ui.ActionBarContent
import app.ui.ContentLambda
import kotlin.jvm.functions.Function3

/**
 * Captures the callbacks and display inputs once; the composer invokes the instance as column
 * content, passing the scope, itself and a changed-flag int.
 */
internal class AnchoredPopupMenuContent(
    private val onDismiss: (Any?) -> Unit,
    private val onMute: () -> Unit,
    private val animationToken: Long,
    private val isMuted: Boolean,
    private val onDelete: () -> Unit,
    private val onLeave: () -> Unit,
    private val hideDelay: Long,
    private val showDelete: Boolean,
    private val showLeave: Boolean
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(columnScope: ColumnScope, composer: Composer, intValue: Int) {
        // The second argument is false only when bit 4 of intValue is set and bit 0 is clear: 16
        // gives 16 & 0x11 = 16, so false, while 17 gives 17, so true.
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
            val muteLabel = composableLambda(1377207927, ActionBarContent(hideDelay, 11), composer)
            // Click handlers are remembered and rebuilt only when a callback changes
            val muteChanged = composer.changed(onDismiss) or composer.changed(onMute)
            var muteClick = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, so the first composition always
            // builds and stores the handler.
            if (muteChanged || muteClick === Composer.Empty) {
                muteClick = MenuItemClick(onDismiss, onMute, 0)
                composer.updateRememberedValue(muteClick)
            }
            MenuItemButton(
                composable = muteLabel,
                onClick = muteClick as () -> Unit,
                modifier = null,
                ripplePositioning = composableLambda(1795944980, ActionBarContent(animationToken, 12), composer),
                isEnabled = false,
                properties = null,
                interactionSource = null,
                composer = composer,
                changed = 3078,
                changed1 = 500
            )
            // Both dividers share one color, derived from animationToken with 0.3 when muted and
            // 0.2 otherwise, so they change together when isMuted flips.
            Divider(
                modifier = paddingSymmetric(ModifierCompanion, 12.0f, 0.0f, 2),
                alpha = 0.75f,
                color = copyColor(if (isMuted) 0.3f else 0.2f, animationToken),
                composer = composer,
                changed = 54,
                changed1 = 0
            )
            // The delete label depends on showDelete, so its content can change without the click
            // handler being rebuilt, since that handler only watches onDismiss and onDelete.
            val deleteLabel = composableLambda(92105952, ContentLambda(showDelete, hideDelay, 3), composer)
            val deleteChanged = composer.changed(onDismiss) or composer.changed(onDelete)
            var deleteClick = composer.rememberedValue()
            if (deleteChanged || deleteClick === Composer.Empty) {
                deleteClick = MenuItemClick(onDismiss, onDelete, 1)
                composer.updateRememberedValue(deleteClick)
            }
            MenuItemButton(
                composable = deleteLabel,
                onClick = deleteClick as () -> Unit,
                modifier = null,
                ripplePositioning = composableLambda(-1228511939, ContentLambda(showDelete, animationToken, 4), composer),
                isEnabled = false,
                properties = null,
                interactionSource = null,
                composer = composer,
                changed = 3078,
                changed1 = 500
            )
            Divider(
                modifier = paddingSymmetric(ModifierCompanion, 12.0f, 0.0f, 2),
                alpha = 0.75f,
                color = copyColor(if (isMuted) 0.3f else 0.2f, animationToken),
                composer = composer,
                changed = 54,
                changed1 = 0
            )
            val leaveLabel = composableLambda(-1551842817, ComposeLambda3(10, showLeave), composer)
            val leaveChanged = composer.changed(onDismiss) or composer.changed(onLeave)
            var leaveClick = composer.rememberedValue()
            if (leaveChanged || leaveClick === Composer.Empty) {
                leaveClick = MenuItemClick(onDismiss, onLeave, 2)
                composer.updateRememberedValue(leaveClick)
            }
            MenuItemButton(
                composable = leaveLabel,
                onClick = leaveClick as () -> Unit,
                modifier = null,
                ripplePositioning = composableLambda(1422506588, ComposeLambda3(11, showLeave), composer),
                isEnabled = false,
                properties = null,
                interactionSource = null,
                composer = composer,
                changed = 3078,
                changed1 = 500
            )
        } else {
            // Leaves the previous output of this group in place instead of emitting the items
            // again.
            composer.skipToGroupEnd()
        }
    }
}
