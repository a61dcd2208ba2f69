/*
 * Emits one small icon or text label through a Composer, chosen by the slot number fixed when the
 * instance is built. A caller invokes the instance as a two-argument function, passing the
 * composer and an integer of change bits. Each branch first asks the composer whether it must run;
 * if not, it only calls skipToGroupEnd. Some branches wrap their content in a box node that they
 * assemble step by step on the composer, and others emit the icon or text directly. Two branches
 * build vector icons on first use and keep them in shared static fields, and the tint given at
 * construction is passed to every icon and text call.
 */
package app.ui

import app.chat.state.TextConfig
import app.chat.state.TextOptions
import app.checks.Checks
import app.icons.AppUtilsIcons as AppUtils
import app.common.Dimens
import app.files.GenericFileType
import app.glyphs.Log2
import app.graphics.Color2
import app.graphics.SolidColor
import app.handlers.HandlerInfoBase
import app.icons.ImageVectors
import app.layout.Alignment
import app.layout.ModifierChain
import app.layout.ModifierCompanion
import app.material.IconComponents
import app.material.TextComponents
import app.measure.BoxPolicies
import app.measure.SizeModifiers
import app.node.NodeConstants
import app.shapes.PathShortcuts
import app.signal.keys.ChatIcons
import app.state2.ComposeUtils
import app.state2.Composer
import app.text.FontWeight
import ui.style.CloseNode
import ui.style.HorizontalTo
import ui.style.ImageVector
import ui.style.ImageVectorBuilder
import ui.style.MoveTo
import ui.style.PathDefaults
import ui.style.RelativeHorizontalTo
import ui.style.RelativeVerticalTo

// Each slot renders one fixed icon or label, tinted with [tint].
class ActionBarContent(val tint: Long, val slot: Int) : Function2<Any?, Any?, Unit> {
    /**
     * Each call runs exactly one branch, picked by slot; any slot outside 0 to 28 falls through to
     * the else branch. Every branch casts p1 to Composer and p2 to Int, so an argument of any
     * other type throws ClassCastException before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // These two values are read on every call, whichever branch runs. The box branches build
        // their measure policy from the top-start alignment, and every size or height chain starts
        // from this base modifier.
        val alignment = Alignment.topStart
        val modifier = ModifierCompanion.instance
        when (slot) {
            0 -> { // Backspace icon, built once and cached
                val c = p1 as Composer
                val changed = p2 as Int

                // The composer gets bit 0 of changed and a flag that is true when the low two bits
                // are not 2. For example, changed = 2 gives 0 and false, changed = 3 gives 1 and
                // true, and changed = 0 gives 0 and true. Every branch in this file uses the same
                // test with the same else path.
                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The cached vector sits in a static field shared by every instance, so it is
                    // built without any reference to tint. A null value means it has not been
                    // built yet, and only then does the builder below run.
                    var vector: ImageVector? = ImageVectors.backspace
                    if (vector != null) {
                        vector!!
                    } else {
                        // The builder gets the name and four 24.0 dimensions, and the other
                        // arguments are passed as given. All path coordinates below fall between 0
                        // and 24.
                        val builder = ImageVectorBuilder(
                            "AutoMirrored.Filled.Backspace", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96
                        )
                        val defaultPath = PathDefaults.emptyPath
                        // The stored vector is always filled black. Tint is supplied separately to
                        // icon on each call, which lets one cached vector serve instances that
                        // carry different tints.
                        val fill = SolidColor(Color2.black)
                        val path = PathShortcuts.startPath(22.0f, 3.0f, 7.0f, 3.0f)
                        path.curveToRelative(-0.69f, 0.0f, -1.23f, 0.35f, -1.59f, 0.88f)
                        // Starting from the absolute point (0, 12), the relative steps land at
                        // (5.41, 20.11), then at (7, 21) after the curve, then at (22, 21) after
                        // the 15-unit horizontal run, then at (24, 19). After that, lineTo(24, 5)
                        // and the final curve's (-2, -2) offset end at (22, 3), the first pair
                        // given to startPath, before close().
                        path.lineTo(0.0f, 12.0f)
                        path.lineToRelative(5.41f, 8.11f)
                        path.curveToRelative(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f)
                        path.horizontalLineToRelative(15.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(24.0f, 5.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // moveTo begins a second subpath inside the closed outline. Its points are
                        // traced by absolute lineTo calls and finished by closeWithLines.
                        path.moveTo(19.0f, 15.59f)
                        path.lineTo(17.59f, 17.0f)
                        path.lineTo(14.0f, 13.41f)
                        path.lineTo(10.41f, 17.0f)
                        path.lineTo(9.0f, 15.59f)
                        path.lineTo(12.59f, 12.0f)
                        path.lineTo(9.0f, 8.41f)
                        path.lineTo(10.41f, 7.0f)
                        path.lineTo(14.0f, 10.59f)
                        path.lineTo(17.59f, 7.0f)
                        path.lineTo(19.0f, 8.41f)
                        // The last point handed to closeWithLines, (19, 15.59), equals the moveTo
                        // start above, so the inner subpath ends where it began.
                        PathShortcuts.closeWithLines(path, 15.41f, 12.0f, 19.0f, 15.59f)
                        // addPath takes path.nodes, the node list built up by the calls above,
                        // together with the black fill. build then yields the vector that is drawn
                        // now and is also written to ImageVectors.backspace, so the next run takes
                        // the cached branch.
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                        vector = builder.build()
                        ImageVectors.backspace = vector
                    }

                    // vector is non-null on both paths here, read from the cache or just built.
                    // Its size is 25, applied to the base modifier.
                    IconComponents.icon(vector!!, null, SizeModifiers.size(modifier, 25), tint, c, 432, 0)
                } else {
                    // Only the execute path opens anything, and in this branch it opens no node,
                    // so the skip path needs no matching end call.
                    c.skipToGroupEnd()
                }

                return Unit
            }

            // Slots 1 and 2 differ only in the size passed, 34 against 42. Both fetch the vector
            // from Log2.searchIcon on every run instead of caching it here.
            1 -> {
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = Log2.searchIcon()
                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 34), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            2 -> { // same icon, larger size
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = Log2.searchIcon()
                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 42), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            3 -> { // "Back to story camera"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = GenericFileType.closeIcon()

                    // This call passes no size modifier and ends with 48 and 4 instead of 432 and
                    // 0. Slots 19, 25 and 27 use the same pairing for their labelled, unsized
                    // icons.
                    IconComponents.icon(vector, "Back to story camera", null, tint, c, 48, 4)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            // Slots 4 and 5 produce identical output, dismissIcon at size 24 with no label, so
            // choosing either slot draws the same thing.
            4 -> {
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = ImageVectors.dismissIcon()

                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 24), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            5 -> {
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = ImageVectors.dismissIcon()

                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 24), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            6 -> {
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = GenericFileType.closeIcon()

                    // The same closeIcon appears at several sizes across the file: 12 in slot 10,
                    // 20 in slot 26, 22 in slot 22, 28 here, and unsized in slots 3 and 25.
                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 28), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            7 -> { // icon inside a box
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The box is assembled in a fixed order. The measure policy, key hash, locals
                    // and materialized modifier are read first. Then the node is opened and each
                    // value is written into it through its NodeConstants setter, and only after
                    // that is the child emitted.
                    val measurePolicy = BoxPolicies.policyFor(alignment, false)
                    val keyHash = c.compositeKeyHash.hashCode()
                    val locals = c.currentLocals()
                    val materialized = ModifierChain.materialize(modifier, c)
                    val factory = NodeConstants.factory
                    // When the composer is inserting, a new node comes from the factory; otherwise
                    // the existing node is taken with useNode. Every startReusableNode in this
                    // file is matched by end(true) later in the same branch.
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    // The five setter calls run in the same order in every box branch: measure
                    // policy, locals, key hash, the nodeCheck block, then the modifier.
                    ComposeUtils.setValue(measurePolicy, NodeConstants.setMeasurePolicy, c)
                    ComposeUtils.setValue(locals, NodeConstants.setLocals, c)
                    ComposeUtils.setKeyHash(c, keyHash, NodeConstants.setKeyHash)
                    ComposeUtils.runNodeBlock(NodeConstants.nodeCheck, c)
                    ComposeUtils.setValue(materialized, NodeConstants.setModifier, c)

                    val vector = GenericFileType.pinIcon()

                    // The icon is emitted while the box node is still open, between
                    // startReusableNode and end(true). The boxed icons in slots 7, 9 and 24 pass
                    // 3504 here, while slots 10 and 18 pass 432.
                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 22), tint, c, 3504, 0)

                    // end(true) is reached only on the execute path, where the node was opened, so
                    // opens and closes stay paired on both paths.
                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            8 -> { // "$" label inside a box
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = BoxPolicies.policyFor(alignment, false)
                    val keyHash = c.compositeKeyHash.hashCode()
                    val locals = c.currentLocals()
                    val materialized = ModifierChain.materialize(modifier, c)
                    val factory = NodeConstants.factory
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    ComposeUtils.setValue(measurePolicy, NodeConstants.setMeasurePolicy, c)
                    ComposeUtils.setValue(locals, NodeConstants.setLocals, c)
                    ComposeUtils.setKeyHash(c, keyHash, NodeConstants.setKeyHash)
                    ComposeUtils.runNodeBlock(NodeConstants.nodeCheck, c)
                    ComposeUtils.setValue(materialized, NodeConstants.setModifier, c)

                    // At 30 sp with heavy weight, this is the largest text in the file. The
                    // TextConfig is built fresh on each run, using the same constant arguments as
                    // in slots 11 and 20.
                    val textSize = Dimens.sp(30)
                    val fontWeight = FontWeight.heavy
                    val textAlign = TextConfig(0L, 0L, null, null, null, 0L, 0, 0L, TextOptions(), 0, 16252927)

                    // Arguments are positional: the string first, tint third, size fourth, weight
                    // sixth, and the TextConfig fifteenth. The three trailing integers are passed
                    // as given.
                    TextComponents.inherit(
                        "$", null, tint, textSize, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0,
                        textAlign, c, 200070, 0, 65490
                    )

                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            // This branch uses the same box sequence as slot 7, but draws the info icon at 23
            // instead of the pin icon at 22. Slot 24 repeats this branch exactly.
            9 -> { // icon inside a box
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = BoxPolicies.policyFor(alignment, false)
                    val keyHash = c.compositeKeyHash.hashCode()
                    val locals = c.currentLocals()
                    val materialized = ModifierChain.materialize(modifier, c)
                    val factory = NodeConstants.factory
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    ComposeUtils.setValue(measurePolicy, NodeConstants.setMeasurePolicy, c)
                    ComposeUtils.setValue(locals, NodeConstants.setLocals, c)
                    ComposeUtils.setKeyHash(c, keyHash, NodeConstants.setKeyHash)
                    ComposeUtils.runNodeBlock(NodeConstants.nodeCheck, c)
                    ComposeUtils.setValue(materialized, NodeConstants.setModifier, c)

                    val vector = HandlerInfoBase.infoIcon()

                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 23), tint, c, 3504, 0)

                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            10 -> { // "Cancel file upload"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = BoxPolicies.policyFor(alignment, false)
                    val keyHash = c.compositeKeyHash.hashCode()
                    val locals = c.currentLocals()
                    val materialized = ModifierChain.materialize(modifier, c)
                    val factory = NodeConstants.factory
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    ComposeUtils.setValue(measurePolicy, NodeConstants.setMeasurePolicy, c)
                    ComposeUtils.setValue(locals, NodeConstants.setLocals, c)
                    ComposeUtils.setKeyHash(c, keyHash, NodeConstants.setKeyHash)
                    ComposeUtils.runNodeBlock(NodeConstants.nodeCheck, c)
                    ComposeUtils.setValue(materialized, NodeConstants.setModifier, c)

                    val vector = GenericFileType.closeIcon()

                    // At 12, this is the smallest size in the file. Unlike the unlabelled boxed
                    // icons in slots 7, 9, 18 and 24, this one carries a text label.
                    IconComponents.icon(
                        vector, "Cancel file upload", SizeModifiers.size(modifier, 12), tint, c, 432, 0
                    )

                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            11 -> { // "Instant pay"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This text is emitted with no box, 16 sp type on an 18 sp line height. The
                    // line height goes in the tenth position, where slots 8 and 16 and the else
                    // branch pass 0L.
                    val textSize = Dimens.sp(16)
                    val lineHeight = Dimens.sp(18)
                    val style = TextConfig(0L, 0L, null, null, null, 0L, 0, 0L, TextOptions(), 0, 16252927)

                    TextComponents.inherit(
                        "Instant pay", null, tint, textSize, null, null, null, 0L, null, lineHeight, 0, false, 0, 0,
                        style, c, 3078, 6, 64498
                    )
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            12 -> {
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The info icon is emitted directly at 22, whereas slots 9 and 24 wrap the
                    // same icon at 23 inside a box.
                    val vector = HandlerInfoBase.infoIcon()

                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 22), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            // Slots 13 and 17 are identical: moreIcon labelled More, at size 24.
            13 -> { // "More"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = Log2.moreIcon()

                    IconComponents.icon(vector, "More", SizeModifiers.size(modifier, 24), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            14 -> {
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Slots 14 and 15 pair the unpin and pin icons with the same size of 21 and
                    // the same 3504 flags. Slot 7 draws the pin icon at 22 inside a box.
                    val vector = Log2.unpinIcon()

                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 21), tint, c, 3504, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            15 -> {
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = GenericFileType.pinIcon()

                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 21), tint, c, 3504, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            16 -> { // "Delete chat"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // spDecimal accepts the fractional value 14.5, whereas the other text branches
                    // pass whole values to Dimens.sp. The style argument is null here, so no
                    // TextConfig is built.
                    val textSize = Dimens.spDecimal(14.5)

                    TextComponents.inherit(
                        "Delete chat", null, tint, textSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        c, 3462, 0, 131058
                    )
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            17 -> { // "More"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = Log2.moreIcon()

                    IconComponents.icon(vector, "More", SizeModifiers.size(modifier, 24), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            18 -> { // icon inside a box
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = BoxPolicies.policyFor(alignment, false)
                    val keyHash = c.compositeKeyHash.hashCode()
                    val locals = c.currentLocals()
                    val materialized = ModifierChain.materialize(modifier, c)
                    val factory = NodeConstants.factory
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    ComposeUtils.setValue(measurePolicy, NodeConstants.setMeasurePolicy, c)
                    ComposeUtils.setValue(locals, NodeConstants.setLocals, c)
                    ComposeUtils.setKeyHash(c, keyHash, NodeConstants.setKeyHash)
                    ComposeUtils.runNodeBlock(NodeConstants.nodeCheck, c)
                    ComposeUtils.setValue(materialized, NodeConstants.setModifier, c)

                    // This branch is boxed like slots 7, 9 and 24, but it passes 432 rather than
                    // 3504, and at 38 its icon is drawn larger than any other boxed icon.
                    val vector = AppUtils.blockIcon()

                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 38), tint, c, 432, 0)

                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            19 -> { // "Back"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Slots 19, 21 and 23 take their vector from this same call. Slot 19 passes no
                    // size with 48 and 4, slot 21 sizes it to 24 with the label Close search, and
                    // slot 23 sizes it to 26 with the label Back.
                    val vector = android.support.v4.media.session.c_2.r()
                    IconComponents.icon(vector, "Back", null, tint, c, 48, 4)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            20 -> { // "Unpin all Messages"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = BoxPolicies.policyFor(alignment, false)
                    val keyHash = c.compositeKeyHash.hashCode()
                    val locals = c.currentLocals()
                    val materialized = ModifierChain.materialize(modifier, c)
                    val factory = NodeConstants.factory
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    ComposeUtils.setValue(measurePolicy, NodeConstants.setMeasurePolicy, c)
                    ComposeUtils.setValue(locals, NodeConstants.setLocals, c)
                    ComposeUtils.setKeyHash(c, keyHash, NodeConstants.setKeyHash)
                    ComposeUtils.runNodeBlock(NodeConstants.nodeCheck, c)
                    ComposeUtils.setValue(materialized, NodeConstants.setModifier, c)

                    // This text is 14 sp on a 16 sp line height in medium weight. It is the only
                    // branch that sets both a weight and a line height.
                    val textSize = Dimens.sp(14)
                    val lineHeight = Dimens.sp(16)
                    val typeface = FontWeight.medium
                    val textAlign = TextConfig(0L, 0L, null, null, null, 0L, 0, 0L, TextOptions(), 0, 16252927)

                    TextComponents.inherit(
                        "Unpin all Messages", null, tint, textSize, null, typeface, null, 0L, null, lineHeight, 0,
                        false, 0, 0, textAlign, c, 199686, 6, 64466
                    )

                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            21 -> { // "Close search"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = android.support.v4.media.session.c_2.r()

                    IconComponents.icon(vector, "Close search", SizeModifiers.size(modifier, 24), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            22 -> { // "Clear search"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Clear search uses closeIcon at 22, while Close search in slot 21 uses a
                    // different vector at 24.
                    val vector = GenericFileType.closeIcon()
                    IconComponents.icon(vector, "Clear search", SizeModifiers.size(modifier, 22), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            23 -> { // "Back"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vector = android.support.v4.media.session.c_2.r()
                    IconComponents.icon(vector, "Back", SizeModifiers.size(modifier, 26), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            // This branch is identical to slot 9: a box holding the info icon at 23, with 3504.
            24 -> { // icon inside a box
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = BoxPolicies.policyFor(alignment, false)
                    val keyHash = c.compositeKeyHash.hashCode()
                    val locals = c.currentLocals()
                    val materialized = ModifierChain.materialize(modifier, c)
                    val factory = NodeConstants.factory
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    ComposeUtils.setValue(measurePolicy, NodeConstants.setMeasurePolicy, c)
                    ComposeUtils.setValue(locals, NodeConstants.setLocals, c)
                    ComposeUtils.setKeyHash(c, keyHash, NodeConstants.setKeyHash)
                    ComposeUtils.runNodeBlock(NodeConstants.nodeCheck, c)
                    ComposeUtils.setValue(materialized, NodeConstants.setModifier, c)

                    val vector = HandlerInfoBase.infoIcon()
                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 23), tint, c, 3504, 0)

                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            25 -> { // "Close"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The call shape matches slot 3, with the close icon, a label, no size
                    // modifier, and 48 and 4; only the label text differs.
                    val vector = GenericFileType.closeIcon()
                    IconComponents.icon(vector, "Close", null, tint, c, 48, 4)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            26 -> {
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // closeIcon drawn at 20 with no label and no box.
                    val vector = GenericFileType.closeIcon()
                    IconComponents.icon(vector, null, SizeModifiers.size(modifier, 20), tint, c, 432, 0)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            27 -> { // "Decrease", Filled.Remove icon built once and cached
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The cache is ChatIcons.removeIcon, a static field separate from the
                    // backspace cache. It is read and filled in the same way, with null meaning
                    // the vector has not been built yet.
                    var vector: ImageVector? = ChatIcons.removeIcon
                    if (vector != null) {
                        vector!!
                    } else {
                        val builder = ImageVectorBuilder("Filled.Remove", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultPath = PathDefaults.emptyPath
                        val fill = SolidColor(Color2.black)
                        // Here the path is given as explicit nodes instead of PathShortcuts calls.
                        // Traced: it starts at (19, 13), HorizontalTo(5) goes to (5, 13),
                        // RelativeVerticalTo(-2) to (5, 11), RelativeHorizontalTo(14) to (19, 11),
                        // and RelativeVerticalTo(2) back to (19, 13) before the close node. The
                        // result is a 14 by 2 bar spanning x from 5 to 19 and y from 11 to 13.
                        val nodes = ArrayList<Any>(32)
                        nodes.add(MoveTo(19.0f, 13.0f))
                        nodes.add(HorizontalTo(5.0f))
                        nodes.add(RelativeVerticalTo(-2.0f))
                        nodes.add(RelativeHorizontalTo(14.0f))
                        nodes.add(RelativeVerticalTo(2.0f))
                        nodes.add(CloseNode.instance)
                        ImageVectorBuilder.addPath(builder, nodes, 0, fill)
                        vector = builder.build()
                        ChatIcons.removeIcon = vector
                    }

                    // As in slot 0, vector is non-null on both paths by this point. Decrease is
                    // passed with no size and with 48 and 4.
                    IconComponents.icon(vector!!, "Decrease", null, tint, c, 48, 4)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            28 -> { // "Increase"
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // addIcon comes from Checks on every run and is not cached here. Its trailing
                    // flags, 3120 and 4, differ from the 48 and 4 used by Decrease.
                    val vector = Checks.addIcon()
                    IconComponents.icon(vector, "Increase", null, tint, c, 3120, 4)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }

            else -> { // "No results"
                // This branch catches every slot not listed above, negative values included, so an
                // unexpected slot renders No results rather than throwing.
                val c = p1 as Composer
                val changed = p2 as Int

                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This is the only branch that narrows the modifier before building the box. A
                    // height of 140 is chained onto the base modifier, and that sized chain, not
                    // the bare one, is materialized into the box node below.
                    val sized = SizeModifiers.height(modifier, 140)
                    val measurePolicy = BoxPolicies.policyFor(alignment, false)
                    val keyHash = c.compositeKeyHash.hashCode()

                    val locals = c.currentLocals()
                    val materialized = ModifierChain.materialize(sized, c)

                    val factory = NodeConstants.factory

                    c.startReusableNode()

                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }

                    ComposeUtils.setValue(measurePolicy, NodeConstants.setMeasurePolicy, c)
                    ComposeUtils.setValue(locals, NodeConstants.setLocals, c)

                    ComposeUtils.setKeyHash(c, keyHash, NodeConstants.setKeyHash)

                    ComposeUtils.runNodeBlock(NodeConstants.nodeCheck, c)

                    ComposeUtils.setValue(materialized, NodeConstants.setModifier, c)

                    // The text is 16 sp with no style and no line height. It is emitted while the
                    // box node of height 140 is open, and end(true) below closes that node.
                    val textSize = Dimens.sp(16)

                    TextComponents.inherit(
                        "No results", null, tint, textSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        c, 3078, 0, 131058
                    )

                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }

                return Unit
            }
        }
    }
}
