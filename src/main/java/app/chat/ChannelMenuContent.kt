/*
 * Builds one piece of chat-screen UI per instance, chosen by the integer id given at construction,
 * for a composer that drives a node tree. Every branch passes the same two bits of the change mask
 * to the composer's shouldRun check, then either emits its content or calls skipGroup. Most
 * branches emit a single text label or tinted icon, while a few first open a layout node (a
 * centered box or a row) and emit a spinner, icon or image inside it. Two vector icons are built
 * from path steps on first use and stored in shared fields, so later compositions reuse them.
 */
package app.chat

import android.support.v4.media.session.c_2
import db.PathSteps
import extras.Log2
import foundation.Arrangements
import foundation.BoxLayouts
import foundation.PaddingModifiers
import foundation.RowLayouts
import foundation.SizeModifiers
import glyphs.ArrowIcons
import graphics.Color2
import graphics.ColorUtils
import graphics.SolidFill
import icons.ImageVectors
import image.ImageViews
import app.compose.lambdas.ContentScale2
import material.IconViews
import material.ProgressViews
import material.TextViews
import node.NodeSetters
import preview.PreviewIcons
import app.signal.keys.ChatIcons
import app.signal.keys.painter
import app.signal.keys.video
import app.signal.keys.ChecksumUtils
import runtime.NodeUpdates
import runtime.UiComposer
import shared.Checks
import text.FontWeights
import ui.Alignments
import ui.BaseModifier
import ui.ModifierChain
import app.common.Dimens
import vector.PathDefaults
import vector.VectorImageBuilder

// Composable content blocks, picked by id.
class ChannelMenuContent(val id: Int) : (UiComposer, Int) -> Unit {
    /**
     * Picks the content from id alone, so one instance always draws the same block, and changed
     * only decides whether it is drawn again or skipped. Every branch pairs its emit with
     * skipGroup in the else arm, so each call leaves the composer's group position consistent
     * whichever arm runs.
     */
    override fun invoke(composer: UiComposer, changed: Int) {
        // Shared by every branch that opens a box node (ids 1, 10, 15, 25, 26 and the fallback),
        // so all of them center their single child.
        val boxAlignment = Alignments.center
        // Every size and padding modifier below starts from this base, and the box branches
        // materialize it unchanged as the node's own modifier.
        val empty = BaseModifier.EMPTY
        // Ids 0 to 28 have explicit branches; any other value, including negatives, falls through
        // to the else branch, which shows the 48-unit image.
        when (id) {
            0 -> {
                // The first argument is bit 0 of changed, and the second is false only when the
                // low two bits equal 2. For example, changed = 2 gives (0, false), changed = 3
                // gives (1, true) and changed = 0 gives (0, true); the label is emitted only when
                // shouldRun returns true.
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // A plain label with every optional style argument left at its empty value, so
                    // its look comes from whatever TextViews.text uses when those arguments are
                    // unset.
                    TextViews.text("This restores their channel subscription and makes them eligible for channel notifications again.",
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    // Taken when shouldRun returns false; skipGroup is called so the composer
                    // passes over this block's slot without emitting anything new.
                    composer.skipGroup()
                }
            }
            1 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The steps from here to endNode open a layout node by hand, with this box
                    // rule as its measure rule; the same sequence is repeated in every box and row
                    // branch, so a change to it has to be made in each copy.
                    val measureRule = BoxLayouts.boxRule(boxAlignment, false)
                    // Read before startNode so the node can be tagged with the composer's current
                    // key hash in the setKeyHash step below.
                    val keyHash = composer.keyHash.hashCode()
                    val localMap = composer.localMap()
                    // The modifier is resolved against the composer before the node opens; it is
                    // applied last of the five setters.
                    val modifier = ModifierChain.materialize(empty, composer)
                    val factory = NodeSetters.factory
                    // startNode must come before createNode or reuseNode and be matched by the
                    // endNode below. A branch that returns between the two would leave the node
                    // open.
                    composer.startNode()
                    // When the composer is inserting, a fresh node is made from the factory;
                    // otherwise the existing node at this position is reused and only the setters
                    // below update it.
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    // The five updates run in a fixed order: measure rule, local map, key hash,
                    // init, then modifier.
                    NodeUpdates.set(measureRule, NodeSetters.applyMeasureRule, composer)
                    NodeUpdates.set(localMap, NodeSetters.applyLocalMap, composer)
                    NodeUpdates.setKeyHash(composer, keyHash, NodeSetters.applyKeyHash)
                    NodeUpdates.runInit(NodeSetters.applyInit, composer)
                    NodeUpdates.set(modifier, NodeSetters.applyModifier, composer)
                    // A 29-unit spinner drawn in white with a stroke width of 2.5, placed as the
                    // box's only child so the center alignment positions it.
                    ProgressViews.spinner(SizeModifiers.size(empty, 29), Color2.white, 2.5f, 0L, 0, composer, 438, 24)
                    // Closes the node opened by startNode above, so the spinner ends up as a child
                    // of this box.
                    composer.endNode(true)
                } else {
                    composer.skipGroup()
                }
            }
            2 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Heading text of the leave-channel confirmation; the body text is the id 3
                    // branch.
                    TextViews.text("Leave channel?", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                } else {
                    composer.skipGroup()
                }
            }
            3 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    TextViews.text("This channel will be removed from your chats. You can join it again later if you still have access.",
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipGroup()
                }
            }
            4 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val heading = FontWeights.heading
                    // Unlike the plain labels, this one passes a font size of 22 sp and the
                    // heading weight, which is why its argument list differs from its neighbours.
                    TextViews.text("Channel bio", null, 0L, Dimens.sp(22), null, heading, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 199686, 0, 131030)
                } else {
                    composer.skipGroup()
                }
            }
            5 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    TextViews.text("Description", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipGroup()
                }
            }
            6 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    TextViews.text("Add bio, links, or description", null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipGroup()
                }
            }
            7 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Icons in the id 7 and 8 branches pass no size modifier, unlike the later
                    // icon branches, so they take the size IconViews.icon uses when none is given.
                    IconViews.icon(ImageVectors.back(), "Back", null, Color2.white, composer, 3120, 4)
                } else {
                    composer.skipGroup()
                }
            }
            8 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(ImageVectors.edit(), "Edit channel", null, Color2.white, composer, 3120, 4)
                } else {
                    composer.skipGroup()
                }
            }
            9 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The same currency label appears as the description of the image in the else
                    // branch.
                    TextViews.text("USDT", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070)
                } else {
                    composer.skipGroup()
                }
            }
            10 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The same hand-written box node sequence as in the id 1 branch, holding the
                    // arrow icon instead of a spinner.
                    val measureRule = BoxLayouts.boxRule(boxAlignment, false)
                    val keyHash = composer.keyHash.hashCode()
                    val localMap = composer.localMap()
                    val modifier = ModifierChain.materialize(empty, composer)
                    val factory = NodeSetters.factory
                    composer.startNode()
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdates.set(measureRule, NodeSetters.applyMeasureRule, composer)
                    NodeUpdates.set(localMap, NodeSetters.applyLocalMap, composer)
                    NodeUpdates.setKeyHash(composer, keyHash, NodeSetters.applyKeyHash)
                    NodeUpdates.runInit(NodeSetters.applyInit, composer)
                    NodeUpdates.set(modifier, NodeSetters.applyModifier, composer)
                    // The arrow icon is built once and then kept in ArrowIcons.
                    var arrow = ArrowIcons.arrowForward
                    if (arrow == null) {
                        // A 24 by 24 vector on a 24 by 24 viewport, so the path coordinates below
                        // are in viewport units.
                        val builder = VectorImageBuilder("Filled.ArrowForward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultPath = PathDefaults.emptyPath
                        val fill = SolidFill(Color2.black)
                        val path = PathSteps(3)
                        // The trace starts at (12,4). The next steps reach (10.59,5.41), then
                        // (16.17,11), then (4,11), then (4,13) and then (16.17,13).
                        path.moveTo(12.0f, 4.0f)
                        path.lineToRelative(-1.41f, 1.41f)
                        path.lineTo(16.17f, 11.0f)
                        path.horizontalLineTo(4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(12.17f)
                        // The steps continue to (10.59,18.59), then (12,20), and then the relative
                        // step (8,-8) reaches the tip at (20,12). close joins back to (12,4),
                        // giving a right-pointing arrow with a shaft from x = 4.
                        path.lineToRelative(-5.58f, 5.59f)
                        path.lineTo(12.0f, 20.0f)
                        path.lineToRelative(8.0f, -8.0f)
                        path.close()
                        // The closed path is added as one filled shape in solid black, and the
                        // icon call below passes a white tint.
                        VectorImageBuilder.addPath(builder, path.nodes, 0, fill)
                        arrow = builder.build()
                        // Stores the built vector so that the null check above fails on every
                        // later call.
                        ArrowIcons.arrowForward = arrow
                    }
                    val tint = Color2.white
                    // Drawn at 23 units inside the centered box, with a description so the arrow
                    // is labelled for accessibility services.
                    IconViews.icon(arrow, "Open pinned message", SizeModifiers.size(empty, 23), tint, composer, 3504, 0)
                    composer.endNode(true)
                } else {
                    composer.skipGroup()
                }
            }
            11 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val backIcon = c_2.r()
                    val tint = Color2.white
                    // Sized at 30 units and labelled for accessibility services; the vector comes
                    // from the c_2 call above.
                    IconViews.icon(backIcon, "Back to media picker", SizeModifiers.size(empty, 30), tint, composer, 3504, 0)
                } else {
                    composer.skipGroup()
                }
            }
            12 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val cameraIcon = ImageVectors.switchCamera()
                    val tint = Color2.white
                    // The largest of the plain icon buttons here, at 34 units.
                    IconViews.icon(cameraIcon, "Switch camera", SizeModifiers.size(empty, 34), tint, composer, 3504, 0)
                } else {
                    composer.skipGroup()
                }
            }
            13 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val closeIcon = PreviewIcons.close()
                    val tint = Color2.white
                    // A small 20-unit icon, the smallest described icon in this block.
                    IconViews.icon(closeIcon, "Remove preview", SizeModifiers.size(empty, 20), tint, composer, 3504, 0)
                } else {
                    composer.skipGroup()
                }
            }
            14 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The only branch whose node modifier is not the bare base; the padding of 6
                    // and 3 wraps the row's children.
                    val padded = PaddingModifiers.padding(empty, 6, 3)
                    val centerVertically = Alignments.centerVertically
                    // A row rule that places children from the start edge and centers them
                    // vertically, so the icon and the "Video" label sit side by side on one center
                    // line.
                    val rowRule = RowLayouts.rowRule(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = composer.keyHash.hashCode()
                    val localMap = composer.localMap()
                    val modifier = ModifierChain.materialize(padded, composer)
                    val factory = NodeSetters.factory
                    composer.startNode()
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    // The row rule goes into the same measure-rule slot that the box branches fill
                    // with their box rule.
                    NodeUpdates.set(rowRule, NodeSetters.applyMeasureRule, composer)
                    NodeUpdates.set(localMap, NodeSetters.applyLocalMap, composer)
                    NodeUpdates.setKeyHash(composer, keyHash, NodeSetters.applyKeyHash)
                    NodeUpdates.runInit(NodeSetters.applyInit, composer)
                    NodeUpdates.set(modifier, NodeSetters.applyModifier, composer)
                    val videoIcon = video()
                    val tint = Color2.white
                    // Passes no description, so the icon carries no accessibility label of its
                    // own, and the text beside it names the content.
                    IconViews.icon(videoIcon, null, SizeModifiers.size(empty, 14), tint, composer, 3504, 0)
                    // White text at 10 sp, matching the icon's tint. A second 10 sp value is
                    // passed further along the argument list.
                    TextViews.text("Video", null, tint, Dimens.sp(10), null, null, null, 0L, null, Dimens.sp(10), 0, false, 0,
                        0, null, composer, 3462, 6, 130034)
                    composer.endNode(true)
                } else {
                    composer.skipGroup()
                }
            }
            15 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Another centered box, here holding a single 38-unit video icon.
                    val measureRule = BoxLayouts.boxRule(boxAlignment, false)
                    val keyHash = composer.keyHash.hashCode()
                    val localMap = composer.localMap()
                    val modifier = ModifierChain.materialize(empty, composer)
                    val factory = NodeSetters.factory
                    composer.startNode()
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdates.set(measureRule, NodeSetters.applyMeasureRule, composer)
                    NodeUpdates.set(localMap, NodeSetters.applyLocalMap, composer)
                    NodeUpdates.setKeyHash(composer, keyHash, NodeSetters.applyKeyHash)
                    NodeUpdates.runInit(NodeSetters.applyInit, composer)
                    NodeUpdates.set(modifier, NodeSetters.applyModifier, composer)
                    val videoIcon = video()
                    val tint = Color2.white
                    // The same video vector as the id 14 branch, drawn larger and with its own
                    // description.
                    IconViews.icon(videoIcon, "Video preview", SizeModifiers.size(empty, 38), tint, composer, 3504, 0)
                    composer.endNode(true)
                } else {
                    composer.skipGroup()
                }
            }
            16 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // This is the only text with a padding modifier, 18 and 10 around the message,
                    // and it is drawn at 15 sp in the emphasis weight and white.
                    TextViews.text("Unable to play this video", PaddingModifiers.padding(empty, 18, 10), Color2.white, Dimens.sp(15), null,
                        FontWeights.emphasis, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200118, 0, 131024)
                } else {
                    composer.skipGroup()
                }
            }
            17 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val doneIcon = Checks.done()
                    val tint = Color2.white
                    // Labelled "Finish caption" and drawn at 23 units, the same size as the
                    // forward arrow.
                    IconViews.icon(doneIcon, "Finish caption", SizeModifiers.size(empty, 23), tint, composer, 3504, 0)
                } else {
                    composer.skipGroup()
                }
            }
            18 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The crop icon is built once and then kept in ImageVectors.
                    var cropIcon = ImageVectors.cropFree
                    if (cropIcon == null) {
                        val builder = VectorImageBuilder("Filled.CropFree", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultPath = PathDefaults.emptyPath
                        val fill = SolidFill(Color2.black)
                        val path = PathSteps(3)
                        // The first subpath traces the top-left corner. From (3,5) it goes to
                        // (3,9), (5,9), (5,5), (9,5), (9,3) and (5,3), then a relative curve
                        // ending at (-2,2) returns to (3,5) with a rounded corner.
                        path.moveTo(3.0f, 5.0f)
                        path.verticalLineToRelative(4.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.lineTo(5.0f, 5.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.lineTo(9.0f, 3.0f)
                        path.lineTo(5.0f, 3.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.close()
                        // The second subpath is the bottom-left corner, from (5,15) through (3,15)
                        // and (3,19). A curve then reaches (5,21), and the path runs on to (9,21),
                        // (9,19), (5,19) and back to (5,15).
                        path.moveTo(5.0f, 15.0f)
                        path.lineTo(3.0f, 15.0f)
                        path.verticalLineToRelative(4.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.lineTo(5.0f, 19.0f)
                        path.verticalLineToRelative(-4.0f)
                        path.close()
                        // The third subpath is the bottom-right corner, starting at (19,19) and
                        // rounding through the curve that ends at (21,19).
                        path.moveTo(19.0f, 19.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.verticalLineToRelative(-4.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(4.0f)
                        path.close()
                        // The last subpath is the top-right corner, starting at (19,3). Together
                        // with the others it gives four separate brackets around an open center.
                        path.moveTo(19.0f, 3.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.verticalLineToRelative(4.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.lineTo(21.0f, 5.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // All four closed subpaths go in through a single addPath call, so the
                        // crop icon is one filled shape.
                        VectorImageBuilder.addPath(builder, path.nodes, 0, fill)
                        cropIcon = builder.build()
                        ImageVectors.cropFree = cropIcon
                    }
                    val tint = Color2.white
                    // Drawn at 26 units, the same size as the drawing icon in the id 19 branch, so
                    // the two photo tools match.
                    IconViews.icon(cropIcon, "Crop photo", SizeModifiers.size(empty, 26), tint, composer, 3504, 0)
                } else {
                    composer.skipGroup()
                }
            }
            19 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val drawIcon = c_2.u()
                    val tint = Color2.white
                    // Same 26-unit size and white tint as the crop icon, with the vector taken
                    // from the c_2 call above.
                    IconViews.icon(drawIcon, "Draw on photo", SizeModifiers.size(empty, 26), tint, composer, 3504, 0)
                } else {
                    composer.skipGroup()
                }
            }
            20 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    TextViews.text("Public views number", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 131070)
                } else {
                    composer.skipGroup()
                }
            }
            21 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Explanatory text that goes with the label in the id 20 branch.
                    TextViews.text("This number is shown on the post for subscribers.", null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipGroup()
                }
            }
            22 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    TextViews.text("Public subscriber number", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipGroup()
                }
            }
            23 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Explanatory text that goes with the label in the id 22 branch.
                    TextViews.text("Shows publicly, then grows slowly by about 5-6 subscribers weekly.", null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipGroup()
                }
            }
            24 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    TextViews.text("Display amount", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                } else {
                    composer.skipGroup()
                }
            }
            25 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Another centered box with a single 20-unit icon and no description.
                    val measureRule = BoxLayouts.boxRule(boxAlignment, false)
                    val keyHash = composer.keyHash.hashCode()
                    val localMap = composer.localMap()
                    val modifier = ModifierChain.materialize(empty, composer)
                    val factory = NodeSetters.factory
                    composer.startNode()
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdates.set(measureRule, NodeSetters.applyMeasureRule, composer)
                    NodeUpdates.set(localMap, NodeSetters.applyLocalMap, composer)
                    NodeUpdates.setKeyHash(composer, keyHash, NodeSetters.applyKeyHash)
                    NodeUpdates.runInit(NodeSetters.applyInit, composer)
                    NodeUpdates.set(modifier, NodeSetters.applyModifier, composer)
                    val phoneIcon = ChecksumUtils.phone()
                    val tint = Color2.white
                    // Passes no description, so this phone icon carries no accessibility label,
                    // unlike the described phone icon in the id 27 branch.
                    IconViews.icon(phoneIcon, null, SizeModifiers.size(empty, 20), tint, composer, 3504, 0)
                    composer.endNode(true)
                } else {
                    composer.skipGroup()
                }
            }
            26 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val measureRule = BoxLayouts.boxRule(boxAlignment, false)
                    val keyHash = composer.keyHash.hashCode()
                    val localMap = composer.localMap()
                    val modifier = ModifierChain.materialize(empty, composer)
                    val factory = NodeSetters.factory
                    composer.startNode()
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdates.set(measureRule, NodeSetters.applyMeasureRule, composer)
                    NodeUpdates.set(localMap, NodeSetters.applyLocalMap, composer)
                    NodeUpdates.setKeyHash(composer, keyHash, NodeSetters.applyKeyHash)
                    NodeUpdates.runInit(NodeSetters.applyInit, composer)
                    NodeUpdates.set(modifier, NodeSetters.applyModifier, composer)
                    val icon = Log2.icon()
                    val tint = Color2.white
                    // Drawn at 21 units with no description, inside its own centered box.
                    IconViews.icon(icon, null, SizeModifiers.size(empty, 21), tint, composer, 3504, 0)
                    composer.endNode(true)
                } else {
                    composer.skipGroup()
                }
            }
            27 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val phoneIcon = ChecksumUtils.phone()
                    // The same literal colour is used here and in the id 28 branch, so the voice
                    // and video call icons share a tint; changing one without the other makes them
                    // differ.
                    val tint = ColorUtils.fromArgb(4281569516L)
                    IconViews.icon(phoneIcon, "Voice call", SizeModifiers.size(empty, 22), tint, composer, 3504, 0)
                } else {
                    composer.skipGroup()
                }
            }
            28 -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The video-call icon is 23 units, one more than the phone icon beside it.
                    val videoCallIcon = ChatIcons.videoCall()
                    val tint = ColorUtils.fromArgb(4281569516L)
                    IconViews.icon(videoCallIcon, "Video call", SizeModifiers.size(empty, 23), tint, composer, 3504, 0)
                } else {
                    composer.skipGroup()
                }
            }
            else -> {
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Fallback box shown for any id without its own branch; it holds a bitmap
                    // image rather than a vector icon.
                    val measureRule = BoxLayouts.boxRule(boxAlignment, false)
                    val keyHash = composer.keyHash.hashCode()
                    val localMap = composer.localMap()
                    val modifier = ModifierChain.materialize(empty, composer)
                    val factory = NodeSetters.factory
                    composer.startNode()
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdates.set(measureRule, NodeSetters.applyMeasureRule, composer)
                    NodeUpdates.set(localMap, NodeSetters.applyLocalMap, composer)
                    NodeUpdates.setKeyHash(composer, keyHash, NodeSetters.applyKeyHash)
                    NodeUpdates.runInit(NodeSetters.applyInit, composer)
                    NodeUpdates.set(modifier, NodeSetters.applyModifier, composer)
                    // The painter is loaded from a drawable resource through the composer, then
                    // drawn at 48 units with the standard content scale and a "USDT" description.
                    ImageViews.show(painter(com.quatetix.messenger.R.drawable.ic_usdt_3d, 0, composer), "USDT",
                        SizeModifiers.size(empty, 48), null, ContentScale2.standard, 0.0f, composer, 25016, 104)
                    // Closes the fallback box node opened above, after the image has been emitted
                    // as its only child.
                    composer.endNode(true)
                } else {
                    composer.skipGroup()
                }
            }
        }
    }
}
