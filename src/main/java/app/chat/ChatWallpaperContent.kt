/*
 * Provides one lambda class that renders three different pieces of chat wallpaper UI inside a box
 * scope, choosing among them by a tag fixed at construction. Three constructors differ only in
 * parameter order, and each sets a different tag. The overload called therefore decides the
 * layout: an icon button, a clickable icon-and-label row, or a column holding a menu item and a
 * divider. chatState and renderKey are untyped fields whose real types depend on the tag, and each
 * branch casts them back at its start.
 */
package app.chat

import app.actions.CallbackAction
import app.common.Dimens
import app.foundation.ClickModifiers
import app.graphics.ColorValues
import app.layout.Arrangement2
import app.layout.BoxContentScope
import app.layout.BoxLayout
import app.layout.ColumnLayout
import app.layout.PaddingModifiers
import app.layout.SizeModifiers
import app.material.ButtonComposables
import app.material.IconComposables
import app.material.ItemColorDefaults
import app.material.MenuItemComposables
import app.material.TextComponents
import app.material.ThemeColorLocals
import app.material.ThemeColors
import app.node.NodeConstants
import app.runtime.ComposableLambdas
import app.signin.SignInLambda
import app.state2.ComposeUtils
import app.state2.ComposerEmpty2
import app.state2.MutableValue
import app.state2.NodeComposer
import app.story.StateUpdateAction3
import app.text.FontWeights
import app.ui.Alignments
import app.ui.ComposedModifiers
import app.ui.ModifierCompanion
import ui.vector.VectorIcon

class ChatWallpaperContent : (BoxContentScope, NodeComposer, Int) -> Unit {

    /**
     * Set only by the constructors, to 0, 1 or 2. Any other value would fall through to the menu
     * branch.
     */
    val tag: Int

    val tint: Long
    /**
     * Holds the icon for tags 0 and 1 and a state holder for tag 2. renderKey likewise holds
     * either the label string or the second state holder.
     */
    val chatState: Any?
    val renderKey: Any?

    val onBack: (() -> Unit)?

    override fun invoke(p1: BoxContentScope, p2: NodeComposer, p3: Int) {
        // Each branch casts chatState and renderKey before the skip check, so a mismatch between
        // constructor and tag fails here even when the body is skipped.
        when (this.tag) {
            0 -> {
                val imageVector = chatState as VectorIcon
                val label = renderKey as String
                if (p2.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
                    val fillModifier = SizeModifiers.fillMaxSize
                    // onBack is passed straight to the icon button as its click action. The icon,
                    // label and tint are drawn by the remembered ScreenContent3 block inside the
                    // button.
                    ButtonComposables.iconButton(
                        this.onBack,
                        fillModifier,
                        false,
                        null,
                        null,
                        ComposableLambdas.rememberLambda(1090803303, ScreenContent3(
                            imageVector, label, tint, 0
                        ), p2),
                        p2,
                        196656,
                        28
                    )
                } else {
                    p2.skipToGroupEnd()
                }
            }

            1 -> {
                val icon = this.chatState as VectorIcon
                val label = this.renderKey as String
                if (p2.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
                    val fillModifier = SizeModifiers.fillMaxSize
                    // With no back action the row is still drawn, but clickable is disabled and
                    // the tint is dimmed below.
                    val enabled = this.onBack != null
                    // The CallbackAction is rebuilt whenever the onBack reference changes, so a
                    // new callback from the caller replaces the remembered one on the next
                    // composition.
                    val backChanged = p2.changed(this.onBack)
                    var onClick = p2.rememberedValue()
                    if (backChanged || onClick === ComposerEmpty2.empty) {
                        onClick = CallbackAction(this.onBack, 19)
                        p2.updateRememberedValue(onClick)
                    }
                    val modifier = ClickModifiers.clickable(fillModifier, enabled, null, null, onClick as () -> Unit, 14)
                    // Children are centered horizontally and vertically within the full-size row.
                    val maxItems = BoxLayout.rowMeasurePolicy(Arrangement2.center, Alignments.centerVertically, p2, 54)
                    // Follows the usual node sequence: reuse the node when not inserting, then set
                    // policy, locals, key hash, init and modifier in that order before emitting
                    // children.
                    val fontStyle = java.lang.Long.hashCode(p2.compoundKeyHash)
                    val l = p2.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(modifier, p2)
                    val factory = NodeConstants.nodeFactory
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(factory)
                    } else {
                        p2.useNode()
                    }
                    ComposeUtils.set(maxItems, NodeConstants.setMeasurePolicy, p2)
                    ComposeUtils.set(l, NodeConstants.setLocalMap, p2)
                    ComposeUtils.setCompositeKeyHash(p2, fontStyle, NodeConstants.setCompositeKeyHash)
                    ComposeUtils.initialize(NodeConstants.onNodeInit, p2)
                    ComposeUtils.set(materialized, NodeConstants.setModifier, p2)
                    // Dim the icon and label when there is no back action
                    val baseTint = this.tint
                    // Example: a tint with full alpha becomes the same color at 0.36 alpha, so the
                    // icon and label both read as disabled.
                    val l2 = if (this.onBack == null) ColorValues.withAlpha(0.36f, baseTint) else baseTint
                    IconComposables.icon(
                        icon, null, SizeModifiers.size(
                            ModifierCompanion.instance,
                            22
                        ), l2, p2, 432, 0
                    )
                    // An 8-unit spacer separates the 22-unit icon from the label.
                    PaddingModifiers.spacer(SizeModifiers.width(ModifierCompanion.instance, 8f), p2)
                    val style = 16
                    TextComponents.text(
                        label,
                        null,
                        l2,
                        Dimens.sp(style),
                        null,
                        FontWeights.medium, null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        p2,
                        199680,
                        0,
                        131026
                    )
                    p2.end(true)
                } else {
                    p2.skipToGroupEnd()
                }
            }

            else -> {
                // In this branch both fields hold the state holders given to the third
                // constructor, read here through the x2.c1_2 type.
                val primaryState = this.chatState as x2.c1_2<Any?>
                val secondaryState = this.renderKey as x2.c1_2<Any?>
                if (p2.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
                    // A plain top-aligned column with no modifier of its own stacks the menu item
                    // over the divider.
                    val maxItems = ColumnLayout.columnMeasurePolicy(Arrangement2.top, Alignments.start, p2, 0)
                    val fontStyle = java.lang.Long.hashCode(p2.compoundKeyHash)
                    val l = p2.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(ModifierCompanion.instance, p2)
                    val factory = NodeConstants.nodeFactory
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(factory)
                    } else {
                        p2.useNode()
                    }
                    ComposeUtils.set(maxItems, NodeConstants.setMeasurePolicy, p2)
                    ComposeUtils.set(l, NodeConstants.setLocalMap, p2)
                    ComposeUtils.setCompositeKeyHash(p2, fontStyle, NodeConstants.setCompositeKeyHash)
                    ComposeUtils.initialize(NodeConstants.onNodeInit, p2)
                    ComposeUtils.set(materialized, NodeConstants.setModifier, p2)
                    val selectorColors = ItemColorDefaults.defaultHeight
                    val l2 = ColorValues.transparent
                    // The first two color slots are transparent and the remaining three all take
                    // tint.
                    val itemColors = ItemColorDefaults.colors(
                        l2,
                        l2,
                        this.tint,
                        this.tint,
                        this.tint,
                        p2,
                        0
                    )
                    // The same two state holders are passed to all three remembered blocks, so all
                    // three read the same shared state. onBack reaches only the StateUpdateAction3
                    // block.
                    MenuItemComposables.menuItem(
                        ComposableLambdas.rememberLambda(
                            656746263,
                            SubscriberCountContent(
                                1,
                                this.tint,
                                primaryState,
                                secondaryState
                            ), p2
                        ),
                        null,
                        ComposableLambdas.rememberLambda(
                            1663816021,
                            StateUpdateAction3(
                                this.onBack, primaryState, secondaryState, 28
                            ), p2
                        ),
                        ComposableLambdas.rememberLambda(266151884, SignInLambda(
                            primaryState, secondaryState, 4
                        ), p2),
                        0.0f,
                        null,
                        itemColors,
                        p2,
                        3462,
                        178
                    )
                    // The divider is 0.5 thick and uses the theme's outline color at 0.78 alpha.
                    // That color is read from the current composition locals, so the divider
                    // follows theme changes.
                    ButtonComposables.divider(
                        null,
                        0.5f,
                        ColorValues.withAlpha(
                            0.78f, (
                                p2.consume(
                                    ThemeColorLocals.localColors
                                ) as ThemeColors
                            ).outlineColor
                        ),
                        p2,
                        48,
                        1
                    )
                    p2.end(true)
                } else {
                    p2.skipToGroupEnd()
                }
            }
        }


    }

    /**
     * Tag 0 overload: onBack first, then icon, label and tint.
     */
    constructor(
        onBack: (() -> Unit)?,
        icon: VectorIcon,
        label: String,
        tint: Long
    ) {
        this.tag = 0
        this.onBack = onBack
        this.chatState = icon
        this.renderKey = label
        this.tint = tint

    }

    /**
     * Tag 1 overload, told apart from tag 0 only by tint coming second.
     */
    constructor(
        onBack: (() -> Unit)?,
        tint: Long,
        icon: VectorIcon,
        label: String
    ) {
        this.tag = 1
        this.onBack = onBack
        this.tint = tint
        this.chatState = icon
        this.renderKey = label

    }

    /**
     * Tag 2 overload: starts with tint and takes the two state holders that the menu branch
     * shares.
     */
    constructor(
        tint: Long,
        chatState: MutableValue<Any?>,
        renderKey: MutableValue<Any?>,
        onBack: (() -> Unit)?
    ) {
        this.tag = 2
        this.tint = tint
        this.chatState = chatState
        this.renderKey = renderKey
        this.onBack = onBack

    }
}
