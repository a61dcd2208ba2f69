/*
 * Renders a caption input row as a composable lambda. The caller passes the field's own content as
 * vis, and invoke wraps it in a box that fills the width, is at least 36 tall and aligns children
 * to the centre of the start edge. While textState holds no text, a placeholder chosen from
 * isReply, label and isBroadcast is drawn in the box before vis runs through
 * PaymentUtils.runContent. When the composer reports nothing to redo, the body is skipped and the
 * earlier output stays.
 */
package app.chat

import app.foundation.BoxPolicies
import app.foundation.Layouts
import app.foundation.Sizes
import app.input.ColorValue
import app.input.annotatedText
import app.material.MaterialText
import app.modifier.Alignments
import app.modifier.BaseModifier
import app.modifier.ComposedModifiers
import app.node.NodeSetters
import app.payment.PaymentUtils
import units.TextUnits
import app.state2.ComposeRuntime
import app.state2.Composer
import app.state2.MutableState
import app.text.PlatformTextOptions
import app.text.TextStyling

class CaptionField(
    val isReply: Boolean,
    val label: String,
    val isBroadcast: Boolean,
    val color: Long,
    val textState: MutableState<ColorValue>
) : Function3<Function2<*, *, *>, Composer, Int, Unit> {
    override fun invoke(vis: Function2<*, *, *>, composer: Composer, flags: Int) {
        // If the incoming bits masked by 6 are zero, the change state of vis is worked out here: 4
        // if the composer sees a new instance, 2 if not.
        val changedFlags = if ((flags and 6) == 0) flags or (if (composer.changedInstance(vis)) 4 else 2) else flags
        // Example: flags 0x10 with vis unchanged gives changedFlags 0x12, and 0x12 and 0x13 equals
        // 18, so false is passed and the body may be skipped. With flags 0 the result is 2, which
        // is not 18, so the body runs.
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
            // Fills the width with a minimum height of 36, then applies symmetric padding with the
            // values 0 and 7.
            val modifier = Layouts.paddingSymmetric(
                Sizes.heightIn(Sizes.fillMaxWidth(BaseModifier.INSTANCE, 1.0f), 36f, 0.0f, 2), 0.0f, 7f, 1
            )
            val policy = BoxPolicies.boxMeasurePolicy(Alignments.CenterStart, false)
            val hash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = ComposedModifiers.materialize(modifier, composer)
            val factory = NodeSetters.Constructor
            // The node is created on first insertion and reused on later passes. The setters below
            // need it to exist before they run.
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeRuntime.updateNode(policy, NodeSetters.SetMeasurePolicy, composer)
            ComposeRuntime.updateNode(locals, NodeSetters.SetLocals, composer)
            ComposeRuntime.updateCompositeKeyHash(composer, hash, NodeSetters.SetCompositeKeyHash)
            ComposeRuntime.runNodeAction(NodeSetters.OnAttach, composer)
            ComposeRuntime.updateNode(materialized, NodeSetters.SetModifier, composer)
            // Placeholder is shown only while the field is empty
            if (textState.value.annotatedText.text.length == 0) {
                composer.startReplaceGroup(1418089269)
                // isReply takes precedence over isBroadcast. A reply labelled "Edit caption" gets
                // "Add a caption...", any other reply gets "Message", and for non-replies
                // isBroadcast picks "Silent Broadcast" over "Broadcast".
                val placeholder = when {
                    isReply && label == "Edit caption" -> "Add a caption..."
                    isReply -> "Message"
                    isBroadcast -> "Silent Broadcast"
                    else -> "Broadcast"
                }
                val fontSize = TextUnits.sp(16)
                val lineHeight = TextUnits.sp(19)
                val style = TextStyling(0L, 0L, null, null, null, 0L, 0, 0L, PlatformTextOptions(), 0, 16252927)
                MaterialText.text(
                    placeholder, null, color, fontSize, null, null, null, 0L, null, lineHeight, 0, false, 0, 0,
                    style, composer, 3072, 6, 64498
                )
            } else {
                // The empty branch still opens its own replace group, so composer.end(false) below
                // always has a group to close.
                composer.startReplaceGroup(1108291885)
            }
            composer.end(false)
            // Hands vis only its own change bits, masked by 0xE, from the flags computed above.
            PaymentUtils.runContent(changedFlags and 0xE, vis, composer, true)
        } else {
            // Nothing changed, so the composer keeps the previously emitted box and placeholder as
            // they were.
            composer.skipToGroupEnd()
        }
    }
}
