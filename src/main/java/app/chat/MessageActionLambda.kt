/*
 * Draws one small piece of composable content per instance, selected by kind. Most kinds draw a
 * tinted icon with a content description and a fixed size; the others draw a dialog title text, a
 * box node wrapping an icon, or a call to showConferenceCard. Each branch except kind 11 first
 * asks the composer whether to run, using the low bits of changed; otherwise it skips to the end
 * of its group so the earlier output stays. Two icons are built from vector paths on first use and
 * kept in static caches for later calls. color is passed unchanged as the tint or text color in
 * every branch.
 */
package app.chat

import android.support.v4.media.session.SharedIcons
import closeicons.CloseIcons
import common.ArrowIcons
import common.TextUnits
import editicons.EditIcons
import font.Weight
import forwardicons.ForwardIcons
import infoicons.InfoIcons
import layout.BoxPolicies
import layout.PaddingModifiers
import layout.SizeModifiers
import material.IconViews
import material.TextViews
import menuicons.MenuIcons
import node.NodeSetters
import paint.Colors
import paint.SolidFill
import pathstart.PathStarts
import runtime.ComposeUpdates
import runtime.ComposerSession
import statusicons.PhoneIconCache
import statusicons.RefreshIcons
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers
import vector.HorizontalToNode
import vector.LineByNode
import vector.MoveToNode
import vector.PathCloser
import vector.VectorDefaults
import vector.VectorIconBuilder
import vector.VerticalByNode
import vector.VerticalToNode

/**
 * Composable content lambdas for chat and contact screens (icons, dialog title), tinted with
 * [color]. [kind] selects which content is drawn.
 */
class MessageActionLambda : Function2<ComposerSession, Int, Unit> {
    /**
     * Selects the branch in invoke. Values 0 to 18 have their own branch, and every other value
     * draws the latest-message arrow.
     */
    @JvmField
    val kind: Int

    /**
     * Packed color value handed to every icon and text call as its tint.
     */
    @JvmField
    val color: Long

    /**
     * flags is never read; this constructor always builds kind 11, the conference card.
     */
    constructor(color: Long, flags: Int) {
        kind = 11
        this.color = color
    }

    /**
     * marker is never read. Its only effect is a parameter list distinct from the (Long, Int)
     * constructor, which fixes the kind at 11.
     */
    constructor(color: Long, kind: Int, marker: Byte) {
        this.kind = kind
        this.color = color
    }

    override fun invoke(composer: ComposerSession, changed: Int) {
        // Shared base modifier. Most branches wrap it in a size, while kinds 10, 12 and 14 pass
        // null instead.
        val modifier = EmptyModifier.INSTANCE
        when (this.kind) {
            0 -> {
                // Bit 0 of changed, and whether the low two bits differ from 2, feed the
                // composer's decision to run the body. For changed = 2 the second argument is
                // false.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(SharedIcons.back(), "Back", SizeModifiers.size(modifier, 27), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(MenuIcons.more(), "Contact options", SizeModifiers.size(modifier, 24), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(SharedIcons.back(), "Back", SizeModifiers.size(modifier, 25), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val titleSize = TextUnits.sp(20)
                    val titleWeight = Weight.TITLE
                    TextViews.text(
                        "Delete contact?", null, color, titleSize, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 199686, 0, 131026
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(MenuIcons.delete(), "Delete", SizeModifiers.size(modifier, 22), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The fixed key marks a replaceable group around the icon, and end(false)
                    // closes it. The start and end calls must stay paired or the composer's group
                    // structure breaks.
                    composer.startReplaceGroup(1666584077)
                    IconViews.icon(CloseIcons.close(), "Clear selection", SizeModifiers.size(modifier, 24), color, composer, 432, 0)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(EditIcons.edit(), "Edit", SizeModifiers.size(modifier, 22), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(SharedIcons.copy(), "Copy", SizeModifiers.size(modifier, 22), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Forward arrow icon, built once and cached
                    var forward = ForwardIcons.cached
                    // The first call builds and stores the vector, and later calls reuse
                    // ForwardIcons.cached, so edits to the path only take effect while the cache
                    // is still empty.
                    if (forward == null) {
                        val builder = VectorIconBuilder(
                            "AutoMirrored.Filled.Forward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96
                        )
                        val defaultPath = VectorDefaults.EMPTY_PATH
                        val fill = SolidFill(Colors.BLACK)
                        val nodes = ArrayList<Any?>(32)
                        // These absolute and relative steps trace a right-pointing arrow. It runs
                        // from (12,8) up to (12,4), to the tip at (20,12), down to (12,20), up to
                        // (12,16), left to (4,16), up to (4,8), then closes back to the start.
                        nodes.add(MoveToNode(12.0f, 8.0f))
                        nodes.add(VerticalToNode(4.0f))
                        nodes.add(LineByNode(8.0f, 8.0f))
                        nodes.add(LineByNode(-8.0f, 8.0f))
                        nodes.add(VerticalByNode(-4.0f))
                        nodes.add(HorizontalToNode(4.0f))
                        nodes.add(VerticalToNode(8.0f))
                        nodes.add(PathCloser.CLOSE)
                        VectorIconBuilder.addPath(builder, nodes, 0, fill)
                        forward = builder.build()
                        ForwardIcons.cached = forward
                    }
                    // Uses the cached or freshly built vector, tinted with color at size 22.
                    IconViews.icon(forward, "Forward", SizeModifiers.size(modifier, 22), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Phone-in-talk icon, built once and cached
                    var phone = PhoneIconCache.cached
                    // Same build-once pattern as the forward icon, stored in
                    // PhoneIconCache.cached.
                    if (phone == null) {
                        val builder = VectorIconBuilder(
                            "Filled.PhoneInTalk", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val defaultPath = VectorDefaults.EMPTY_PATH
                        val fill = SolidFill(Colors.BLACK)
                        // The first subpath draws the handset. It mixes relative steps (curveBy,
                        // lineBy) with absolute ones (curveTo, lineTo) and closes back at its
                        // start point.
                        val path = PathStarts.startAt(20.0f, 15.5f)
                        path.curveBy(-1.25f, 0.0f, -2.45f, -0.2f, -3.57f, -0.57f)
                        path.curveBy(-0.35f, -0.11f, -0.74f, -0.03f, -1.02f, 0.24f)
                        path.lineBy(-2.2f, 2.2f)
                        path.curveBy(-2.83f, -1.44f, -5.15f, -3.75f, -6.59f, -6.59f)
                        path.lineBy(2.2f, -2.21f)
                        path.curveBy(0.28f, -0.26f, 0.36f, -0.65f, 0.25f, -1.0f)
                        path.curveTo(8.7f, 6.45f, 8.5f, 5.25f, 8.5f, 4.0f)
                        path.curveBy(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.lineTo(4.0f, 3.0f)
                        path.curveBy(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.curveBy(0.0f, 9.39f, 7.61f, 17.0f, 17.0f, 17.0f)
                        path.curveBy(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.verticalBy(-3.5f)
                        path.curveBy(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.close()
                        // Outer arc band. It goes from (19,12) right to (21,12), along a radius-9
                        // quarter curve up to (12,3), down to (12,5), and along a radius-7 curve
                        // back to (19,12).
                        path.moveTo(19.0f, 12.0f)
                        path.horizontalBy(2.0f)
                        path.curveBy(0.0f, -4.97f, -4.03f, -9.0f, -9.0f, -9.0f)
                        path.verticalBy(2.0f)
                        path.curveBy(3.87f, 0.0f, 7.0f, 3.13f, 7.0f, 7.0f)
                        path.close()
                        // Inner arc band with the same shape but radii 5 and 3. It goes from
                        // (15,12) to (17,12), curves to (12,7), drops to (12,9), then curves back
                        // to (15,12).
                        path.moveTo(15.0f, 12.0f)
                        path.horizontalBy(2.0f)
                        path.curveBy(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                        path.verticalBy(2.0f)
                        path.curveBy(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                        path.close()
                        VectorIconBuilder.addPath(builder, path.nodes, 0, fill)
                        phone = builder.build()
                        PhoneIconCache.cached = phone
                    }
                    // This icon has no content description, and its size of 48 is applied after
                    // padding of 20 on the base modifier.
                    IconViews.icon(
                        phone, null, SizeModifiers.size(PaddingModifiers.padding(modifier, 20), 48), color, composer, 3504, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Kinds 10, 12 and 14 pass null for the modifier and use different trailing
                    // arguments than the sized icons.
                    IconViews.icon(SharedIcons.back(), "Back", null, color, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                // Ignores changed and the execute check, and passes the flags from
                // updateChangedFlags(1) on to showConferenceCard.
                val flags = ComposeUpdates.updateChangedFlags(1)
                showConferenceCard(color, composer, flags)
            }
            12 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(MenuIcons.delete(), "Delete selected messages", null, color, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Box layout node holding the icon
                    val policy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = Modifiers.materialize(modifier, composer)
                    val factory = NodeSetters.CONSTRUCTOR
                    // A node is created only while the composer is inserting. On recomposition the
                    // existing node is reused, and the setters below apply to whichever node is
                    // current.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The node must exist before the measure policy, locals, key hash, init block
                    // and modifier are set on it, so this order has to stay.
                    ComposeUpdates.setNodeValue(policy, NodeSetters.SET_MEASURE_POLICY, composer)
                    ComposeUpdates.setNodeValue(locals, NodeSetters.SET_LOCALS, composer)
                    ComposeUpdates.setCompositeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    ComposeUpdates.applyBlock(NodeSetters.NODE_INIT, composer)
                    ComposeUpdates.setNodeValue(materialized, NodeSetters.SET_MODIFIER, composer)
                    // Emitted while the node is open, so the icon becomes its child.
                    IconViews.icon(CloseIcons.close(), "Cancel file upload", SizeModifiers.size(modifier, 13), color, composer, 432, 0)
                    // end(true) closes the node group opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(CloseIcons.close(), "Clear selection", null, color, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(SharedIcons.back(), "Back", SizeModifiers.size(modifier, 24), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(InfoIcons.info(), "Channel upload limits", SizeModifiers.size(modifier, 23), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(CloseIcons.close(), "Cancel upload", SizeModifiers.size(modifier, 20), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(RefreshIcons.refresh(), "Retry upload", SizeModifiers.size(modifier, 21), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Fallback for any kind above 18 or below 0: a down arrow of size 29.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(ArrowIcons.down(), "Latest message", SizeModifiers.size(modifier, 29), color, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
