/*
 * Lays out and animates a chat text bubble inside a constrained box, driven by a progress value.
 * When a destination is present, its bounds in the root are turned into a TextFlightGeometry whose
 * origin is the offset from a target spot in the panel to where the bubble really sits. Progress
 * is split into eased sub-ranges that fade, reveal, recolor and reshape the bubble. These values
 * are captured in a remembered MorphLayerBlock applied as a graphics layer.
 * ChatTextMessageMorphView then draws the result with the interpolated colors, corner size and
 * target size. Progress is taken from the header's state when a header is supplied, otherwise from
 * the animation.
 */
package app.chat

import app.common.Animatable
import app.internal.EasingCurve
import app.geometry.ColorValue
import app.graphics.ColorUtils
import app.graphics.PackedColor
import app.layout.BoxWithConstraintsScope
import app.layout.PaddingModifiers
import app.sizing.DpSizes
import app.state2.ComposerDefaults
import app.state2.MutableState
import app.state2.NodeComposer
import app.ui.ModifierCompanion
import app.unit.ConstraintValues
import app.unit.Density
import app.unit.DpValue
import app.unit.PackedDpSize
import app.unit.toDp
import app.unit.toPx

class DestinationLayoutContent(
    private val destination: ChatTextFlightDestination?,
    private val header: MessageState?,
    private val progressAnimation: Animatable<Float, *>,
    private val startColor: Long,
    private val endColor: Long,
    private val startContentColor: Long,
    private val endContentColor: Long,
    private val density: Density,
    private val contentPadding: Float,
    private val reversed: Boolean,
    private val expanded: Boolean,
    private val collapsedHeight: Float,
    private val isCompact: Boolean,
    private val hasNavigation: Boolean,
    private val title: String,
    private val centered: Boolean,
    private val subtitle: String,
    private val actions: DeliveryStatus?,
    private val label: String,
    private val description: String,
    private val secondaryLabel: String,
    private val colorState: MutableState<ColorValue>,
    private val fallbackHeight: Float,
) : Function3<BoxWithConstraintsScope, NodeComposer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxWithConstraintsScope, composer: NodeComposer, changed: Int) {
        var flags = changed
        // When the scope's change bits are unset, composer.changed fills them: 4 if the scope
        // changed, 2 if not.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            val destination = this.destination
            val density = this.density
            val contentPadding = this.contentPadding
            val reversed = this.reversed
            val geometry: TextFlightGeometry?
            if (destination != null) {
                // Offsets and sizes are packed as two float bit patterns: x in the high word, y in the low word.
                val offset = colorState.value.packed
                val panelWidth = ConstraintValues.maxWidth(scope.constraints).toFloat()
                val panelHeight = ConstraintValues.maxHeight(scope.constraints).toFloat()
                // Panel size comes from the box's max constraints and is packed the same way, so
                // both values are read with the same shifts.
                val panelSize = (panelWidth.toRawBits().toLong() shl 32) or (panelHeight.toRawBits().toLong() and 0xFFFFFFFFL)
                val paddingPx = density.toPx(contentPadding)
                val densityValue = density.density
                val bounds = destination.boundsInRoot
                // The inset is the padding in pixels, plus 6 dp when the destination shows neither
                // a tail nor grouped geometry. For example, at density 2 with 16 dp padding: 32
                // px, or 44 px without a tail.
                val inset = paddingPx + if (!destination.showTail && !destination.useGroupedTextGeometry) densityValue * 6.0f else 0.0f
                // Reversed bubbles align their right edge to the panel's right side, and others
                // align their left edge to the left. For example, width 400, offset 0, inset 44
                // and bubble width 200 give 156 reversed, or 44 otherwise.
                val targetX = if (reversed) {
                    val offsetX = Float.fromBits((offset shr 32).toInt())
                    Float.fromBits((panelSize shr 32).toInt()) + offsetX - inset - (bounds.right - bounds.left)
                } else {
                    Float.fromBits((offset shr 32).toInt()) + inset
                }
                val offsetY = Float.fromBits((offset and 0xFFFFFFFFL).toInt())
                // The target y is the panel's bottom edge shifted by the offset, so the bubble's
                // bottom lands there.
                val targetY = Float.fromBits((panelSize and 0xFFFFFFFFL).toInt()) + offsetY
                val boundsBottom = bounds.bottom
                val boundsTop = bounds.top
                val boundsSize = bounds.size.packedValue
                val showTail = destination.showTail
                // The origin is the bubble's real position minus its target position. For example,
                // top 500 and bottom 560 with a target y of 800 put the target top at 740, giving
                // an origin y of -240.
                val origin = ((bounds.left - targetX).toRawBits().toLong() shl 32) or
                    ((boundsTop - (targetY - (boundsBottom - boundsTop))).toRawBits().toLong() and 0xFFFFFFFFL)
                geometry = TextFlightGeometry(boundsSize, origin, showTail)
            } else {
                geometry = null
            }
            val header = this.header
            // With a header, its progress state drives everything; otherwise the animation's
            // current value does.
            val progress = if (header != null) header.progress.floatValue else progressAnimation.value
            val easing = EasingCurve.standard
            // Fading uses only the first 32% of progress: progress 0.16 maps to 0.5 before easing,
            // and anything from 0.32 up gives 1.
            val fadeProgress = easing.transform((progress / 0.32f).coerceIn(0.0f, 1.0f))
            // With a header, reveal follows raw progress. Otherwise it runs from 0.26 to 1, so
            // progress 0.63 maps to 0.5 before easing.
            val revealProgress = if (header != null) {
                progress
            } else {
                easing.transform(((progress - 0.26f) / 0.74f).coerceIn(0.0f, 1.0f))
            }
            // Content reveal starts at 0.32. Progress 0.66 gives (0.66 - 0.32) / 0.68 = 0.5 before
            // easing. It drives both color interpolations below.
            val contentReveal = easing.transform(((progress - 0.32f) / 0.68f).coerceIn(0.0f, 1.0f))
            val backgroundColor = ColorUtils.lerp(contentReveal, startColor, endColor)
            val textColor = ColorUtils.lerp(contentReveal, startContentColor, endContentColor)
            // Action progress runs from 0.3 to 1 and later sets the container's alpha.
            val actionProgress = easing.transform(((progress - 0.3f) / 0.7f).coerceIn(0.0f, 1.0f))
            // The bubble's height comes from the geometry's low word, converted to dp. Without a
            // destination, fallbackHeight is used.
            val measuredTextHeight = if (geometry != null) density.toDp(Float.fromBits((geometry.size and 0xFFFFFFFFL).toInt())) else fallbackHeight
            val maxHeight = scope.maxHeight.value
            // Top padding that vertically centers the text, clamped at zero. For example,
            // maxHeight 600, padding 16 and text 68 give (600 - 32 - 68) / 2 = 250 dp before
            // conversion to pixels.
            val centeredTopPadding = density.toPx(
                DpValue((maxHeight - contentPadding * 2f - measuredTextHeight) / 2f).coerceAtLeast(DpValue(0f)).value,
            )
            val modifier = PaddingModifiers.padding(ModifierCompanion.instance, contentPadding, 0.0f, 2)
            // Every value the layer block captures is checked, so a change in any of them rebuilds
            // the block. Otherwise the same instance is reused.
            val layoutChanged = composer.changed(reversed) or composer.changed(centeredTopPadding)
            val expanded = this.expanded
            val progressChanged = layoutChanged or composer.changed(expanded) or composer.changed(progress) or
                composer.changed(fadeProgress) or composer.changed(revealProgress) or composer.changed(geometry)
            val collapsedHeight = this.collapsedHeight
            val anyChanged = progressChanged or composer.changed(collapsedHeight) or composer.changed(header) or
                composer.changed(destination)
            var layerBlock = composer.rememberedValue()
            val empty = ComposerDefaults.Empty
            if (anyChanged || layerBlock === empty) {
                layerBlock = MorphLayerBlock(
                    reversed,
                    centeredTopPadding,
                    expanded,
                    progress,
                    fadeProgress,
                    revealProgress,
                    geometry,
                    collapsedHeight,
                    header,
                    destination,
                )
                composer.updateRememberedValue(layerBlock)
            }
            val layerModifier = ColorUtils.graphicsLayer(modifier, layerBlock as Function1<Any?, Unit>)
            val isCompact = this.isCompact
            // Compact containers are fully opaque. Others go from 0.34 to 1.0 alpha with action
            // progress, so 0.5 gives 0.67.
            val containerColor = PackedColor.copyWithAlpha(if (isCompact) 1.0f else actionProgress * 0.66f + 0.34f, backgroundColor)
            // Compact layouts use a corner of 2 without navigation and 0 with it. Others grow from
            // 0.5 to 1.0 as reveal goes from 0 to 1.
            val cornerSize = if (isCompact) {
                if (!hasNavigation) 2.0f else 0.0f
            } else {
                revealProgress.coerceIn(0.0f, 1.0f) * 0.5f + 0.5f
            }
            // Without a destination, the tail is shown by default.
            val showTail = geometry?.showTail ?: true
            // The geometry's pixel width and height are converted to dp and packed as the morph
            // view's target size. Without a geometry, no size is given.
            val targetSize = if (geometry != null) {
                val geometrySize = geometry.size
                PackedDpSize(
                    DpSizes.pack(
                        density.toDp(Float.fromBits((geometrySize shr 32).toInt())),
                        density.toDp(Float.fromBits((geometrySize and 0xFFFFFFFFL).toInt())),
                    ),
                )
            } else {
                null
            }
            val reactions: List<Nothing> = emptyList()
            val containerColorValue = PackedColor(containerColor)
            val textColorValue = PackedColor(textColor)
            val cornerSizeValue = DpValue(cornerSize)
            // These four callbacks are remembered once, with no keys, in fixed slots. Remembered
            // values are read back by position, so the order of these rememberedValue calls must
            // not change.
            var firstAction = composer.rememberedValue()
            if (firstAction === empty) {
                firstAction = IndexedAction(8)
                composer.updateRememberedValue(firstAction)
            }
            val onFirstAction = firstAction as () -> Unit
            var firstCallback = composer.rememberedValue()
            if (firstCallback === empty) {
                firstCallback = IndexedCallback(9)
                composer.updateRememberedValue(firstCallback)
            }
            val onFirstCallback = firstCallback as (Any?) -> Unit
            var secondCallback = composer.rememberedValue()
            if (secondCallback === empty) {
                secondCallback = IndexedCallback(10)
                composer.updateRememberedValue(secondCallback)
            }
            val onSecondCallback = secondCallback as (Any?) -> Unit
            var secondAction = composer.rememberedValue()
            if (secondAction === empty) {
                secondAction = IndexedAction(9)
                composer.updateRememberedValue(secondAction)
            }
            val onSecondAction = secondAction as () -> Unit
            // Every computed value goes to the morph view together with the text fields passed
            // into this class.
            ChatTextMessageMorphView(
                layerModifier,
                title,
                false,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                reversed,
                containerColorValue,
                textColorValue,
                cornerSizeValue,
                targetSize,
                showTail,
                centered,
                null,
                subtitle,
                actions,
                reactions,
                "",
                label,
                description,
                secondaryLabel,
                null,
                null,
                null,
                false,
                null,
                false,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                false,
                false,
                onFirstAction,
                null,
                onFirstCallback,
                onSecondCallback,
                onSecondAction,
                null,
                null,
                null,
                null,
                composer,
                3072,
                0,
                221184,
                805306368,
                805306374,
                28032,
                1612718068,
                253492479,
            )
        } else {
            // Nothing relevant changed, so the previously emitted bubble stays.
            composer.skipToGroupEnd()
        }
    }
}
