/*
 * Maps an integer index to one of 29 fixed pieces of composable UI, plus a fallback for any other
 * index, so one class can stand in for many small content blocks handed to other composables. The
 * index is fixed when the object is built. Each invoke casts its first argument to Composer and
 * its second to Int flags, then runs only that index's branch. Most branches draw only when the
 * composer says to execute and otherwise call skipToGroupEnd. Box and column branches open a
 * reusable node, set its measure policy, locals, key hash and modifier, emit children and close it
 * with end(true), while two vector icons are built once and kept in static caches.
 */
package app.chat

import actions.Log2
import borders.BackgroundModifiers
import chat.HandlerInfoBase
import app.common.AppUtils
import app.common.Dimens
import app.signal.keys.ChatIcon
import app.signal.keys.ChatIcons
import app.signal.keys.Dimension
import filled.RotateIconCache
import graphics.Color2
import graphics.ColorUtils
import graphics.SolidColor
import icons.GenericFileType
import layout.Arrangement2
import layout.BorderDefaults
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.PaddingModifiers
import layout.SizeModifiers
import material.IconComponents
import material.LocalColorScheme
import material.SurfaceComponents
import material.TextComponents
import material.ThemeColors
import network.CollectionUtils
import node.NodeSetters
import paths.PathHelpers
import app.state2.ComposeUtils
import app.state2.Composer
import shapes.ArrangementDefaults
import text.FontWeights
import ui.Alignment
import ui.ComposedModifiers
import ui.ModifierCompanion
import ui.style.ImageVectorBuilder
import vector.VectorDefaults
import vectors.ImageVectors

/** Composable content lambdas, selected by [index]. */
class ContentLambda4(@JvmField val index: Int) : Function2<Any?, Any?, Any> {

    /**
     * Secondary constructor that drops its first argument and keeps only the second as index, so
     * ContentLambda4(5, 3) behaves exactly like ContentLambda4(3).
     */
    constructor(ignored: Int, index: Int) : this(index)

    /**
     * Body of index 28, kept apart from invoke; like the fallback branch it draws through
     * AppActions and checks no flags itself before doing so.
     */
    private fun renderContent(p1: Any?, p2: Any?): Any {
        // Casting fails with a ClassCastException if p1 is not a Composer, so callers must pass
        // the composer first and the flags second.
        val composer = p1 as Composer
        val changedInt = p2 as Int
        // The flags handed on are computed from the constant 1 by updateChangedFlags, not taken
        // from p2, and the result of primaryContent is dropped in favour of returning Unit.
        AppActions.primaryContent(
            ComposeUtils.updateChangedFlags(1),
            composer
        )
        return Unit
    }

    /**
     * Entry point for every index: reads two shared values, dispatches on index, and returns Unit
     * from every branch.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        // Alignment.center is read once per call and used only by the Box measure policies in the
        // branches that build a box.
        val center = Alignment.center
        // Every padding, size and alignment chain below starts from this base modifier, so each
        // branch builds its own modifier and no branch's sizes carry over into another.
        val modifier = ModifierCompanion.INSTANCE
        // Indices 0 to 28 each have their own branch; any other value, including a negative one or
        // 29, falls to the else branch at the end.
        when (index) {
            0 -> {
                val composer = p1 as Composer
                // The cast to Int throws if p2 is null or of another type, so the caller must
                // always pass the flags as an Int.
                val changedInt = p2 as Int
                // The first argument is bit 0 of the flags and the second is true unless the low
                // two bits are exactly 2; for example 2 gives (0, false), 6 gives (0, false), 3
                // gives (1, true) and 0 gives (0, true), and the composer decides from these
                // whether to draw or to skip.
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Padding of 16 goes on the column's own modifier, so it insets all four
                    // children together rather than each row.
                    val paddedModifier = PaddingModifiers.padding(modifier, 16)
                    // Column policy spacing children 12 apart and aligning them to the start edge;
                    // the spacing applies between the heading and each of the three feature rows.
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangement2.spacedBy(12), Alignment.start, composer, 6)
                    // The key hash and current locals are read before the node is started, so they
                    // describe the position where the node is about to be emitted.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    // The padded modifier is materialized against this composer before node
                    // emission; the result is what the node receives through setModifier below.
                    val materialized = ComposedModifiers.materialize(paddedModifier, composer)
                    val factory = NodeSetters.nodeFactory
                    // Emit the layout node and apply its policy, locals, key hash and modifier
                    composer.startReusableNode()
                    // On the inserting path a new node is made from factory; otherwise the node
                    // already at this position is reused, and the setters below run in both cases.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The five setters run in the same order in every node-building branch of this
                    // file: measure policy, locals, key hash, deactivation check, then modifier;
                    // keep them in step if one branch changes.
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    // Heading drawn with the theme's titleColor, size sp(17) and the heading
                    // weight; the theme object is cast to ThemeColors, which throws if the
                    // provided scheme has another type.
                    TextComponents.text("Protection", null, (composer.consume(LocalColorScheme.key) as ThemeColors).titleColor, Dimens.sp(17), null, FontWeights.headingWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026)
                    // The three feature rows appear in the column in call order, each getting an
                    // icon, a title and a one-line description, all with the same trailing flag
                    // value.
                    AppActions.featureRow(GenericFileType.lockIcon(), "App lock", "Passcode or fingerprint protects wallet access.", composer, 432)
                    AppActions.featureRow(ChatIcon.reviewIcon(), "Withdrawal review", "Withdrawals are checked before processing.", composer, 432)
                    AppActions.featureRow(CollectionUtils.networkIcon(), "Network safety", "TRC20 and ERC20 addresses are treated separately.", composer, 432)
                    // Closes the node opened by startReusableNode; every branch in this file that
                    // starts a node ends it here before returning, and skipping branches never
                    // start one.
                    composer.end(true)
                } else {
                    // Skipping branch: no node is started, so no end call is needed, and the
                    // composer moves past this group's content.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Centered box wrapping a single close icon of size 14 in the theme's
                    // mutedColor, described as "Close".
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    // The icon's size comes from its own modifier chain while the box's modifier
                    // is the unmodified base, so the box is sized by the icon it holds through the
                    // box policy.
                    IconComponents.icon(
                        GenericFileType.closeIcon(),
                        "Close",
                        SizeModifiers.size(modifier, 14),
                        (composer.consume(LocalColorScheme.key) as ThemeColors).mutedColor,
                        composer,
                        432,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Centered box around the accent icon at size 20, with null as the
                    // description.
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    IconComponents.icon(
                        CollectionUtils.accentIcon(),
                        null,
                        SizeModifiers.size(modifier, 20),
                        ColorUtils.fromArgb(4281569516L),
                        composer,
                        3504,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Centered box holding an icon of size 16 described as "Chat", tinted with the
                    // same ARGB literal as indices 2 and 10.
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    IconComponents.icon(
                        android.support.v4.media.session.c_2.v(),
                        "Chat",
                        SizeModifiers.size(modifier, 16),
                        ColorUtils.fromArgb(4281569516L),
                        composer,
                        3504,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Bare text label with no node around it, given zero or null for every style
                    // argument, unlike the headings and buttons elsewhere that pass colour, size
                    // and weight.
                    TextComponents.text("USDT amount", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Reads the shared static cache; only the first call that finds it null builds
                    // the vector, and later calls reuse the stored one.
                    var rotateIcon = RotateIconCache.icon
                    if (rotateIcon == null) {
                        // Build the icon once and cache it
                        val builder = ImageVectorBuilder("Filled.Rotate90DegreesCw", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = VectorDefaults.emptyPath
                        val fill = SolidColor(Color2.black)
                        // First subpath starts at (4.64, 19.37) and returns to the same point by
                        // the curveTo that ends it, so close() joins no visible gap.
                        val path = PathHelpers.startAt(4.64f, 19.37f)
                        path.curveToRelative(3.03f, 3.03f, 7.67f, 3.44f, 11.15f, 1.25f)
                        path.lineToRelative(-1.46f, -1.46f)
                        path.curveToRelative(-2.66f, 1.43f, -6.04f, 1.03f, -8.28f, -1.21f)
                        path.curveToRelative(-2.73f, -2.73f, -2.73f, -7.17f, 0.0f, -9.9f)
                        path.curveTo(7.42f, 6.69f, 9.21f, 6.03f, 11.0f, 6.03f)
                        path.verticalLineTo(9.0f)
                        path.lineToRelative(4.0f, -4.0f)
                        path.lineToRelative(-4.0f, -4.0f)
                        path.verticalLineToRelative(3.01f)
                        path.curveToRelative(-2.3f, 0.0f, -4.61f, 0.87f, -6.36f, 2.63f)
                        path.curveTo(1.12f, 10.15f, 1.12f, 15.85f, 4.64f, 19.37f)
                        path.close()
                        // Second subpath is a diamond: from (11, 13) the relative moves reach (17,
                        // 19), (23, 13) and (17, 7), and lineTo returns to (11, 13).
                        path.moveTo(11.0f, 13.0f)
                        path.lineToRelative(6.0f, 6.0f)
                        path.lineToRelative(6.0f, -6.0f)
                        path.lineToRelative(-6.0f, -6.0f)
                        path.lineTo(11.0f, 13.0f)
                        path.close()
                        // Both subpaths are added as one path filled with solid black; the colour
                        // passed to the icon call below is a separate argument.
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                        rotateIcon = builder.build()
                        // Storing the built vector makes the null check above false on every later
                        // call, so the path is built at most once while the cache keeps it.
                        RotateIconCache.icon = rotateIcon
                    }
                    // The non-null assertion cannot fail here because rotateIcon was either read
                    // non-null from the cache or built just above; drawn at size 25 in white.
                    IconComponents.icon(
                        rotateIcon!!,
                        "Rotate",
                        SizeModifiers.size(modifier, 25),
                        Color2.white,
                        composer,
                        3504,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (!composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Centered box with a ChatIcons icon at size 13 in white; index 9 draws the
                    // same icon at size 12.
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    IconComponents.icon(
                        ChatIcons.icon(),
                        null,
                        SizeModifiers.size(modifier, 13),
                        Color2.white,
                        composer,
                        3504,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    // First child of the box: a white icon of size 29 with no description.
                    IconComponents.icon(
                        Dimension.icon(),
                        null,
                        SizeModifiers.size(modifier, 29),
                        Color2.white,
                        composer,
                        3504,
                        0
                    )
                    val topEnd = Alignment.topEnd
                    // Second child: a size 20 surface given Alignment.topEnd through align, while
                    // the icon gets only a size; the surface's content is
                    // ChatComposableSingletons.badgeContent and its colour is its own ARGB
                    // literal, not the accent one.
                    SurfaceComponents.surface(
                        SizeModifiers.size(BorderDefaults.INSTANCE.align(modifier, topEnd), 20),
                        ArrangementDefaults.shape,
                        ColorUtils.fromArgb(4279705899L),
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ChatComposableSingletons.badgeContent,
                        composer,
                        12583296,
                        120
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    // Same layout as index 7 but one size unit smaller, so the two branches differ
                    // only in icon size.
                    IconComponents.icon(
                        ChatIcons.icon(),
                        null,
                        SizeModifiers.size(modifier, 12),
                        Color2.white,
                        composer,
                        3504,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            10 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    // Largest icon in this file at size 30, inside a centered box, tinted with the
                    // accent ARGB literal shared with indices 2 and 3.
                    IconComponents.icon(
                        ImageVectors.featuredIcon(),
                        null,
                        SizeModifiers.size(modifier, 30),
                        ColorUtils.fromArgb(4281569516L),
                        composer,
                        3504,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            11 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    // The close icon here is white at size 18 with its own description; indices 1,
                    // 21, 23 and 24 reuse the same vector with other sizes and descriptions.
                    IconComponents.icon(
                        GenericFileType.closeIcon(),
                        "Cancel video upload",
                        SizeModifiers.size(modifier, 18),
                        Color2.white,
                        composer,
                        3504,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            12 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // The overlay fills the available size. Its background is black at 0.66 alpha,
                    // and it has a 1.5 border in white at 0.94 alpha. The content comes from
                    // ChatComposableSingletons.overlayContent.
                    SurfaceComponents.surface(
                        SizeModifiers.fillMaxSize,
                        ArrangementDefaults.shape,
                        Color2.withAlpha(0.66f, Color2.black),
                        0L,
                        0f,
                        3f,
                        BackgroundModifiers.border(1.5f, Color2.withAlpha(0.94f, Color2.white)),
                        ChatComposableSingletons.overlayContent,
                        composer,
                        14377350,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            13 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Back icon at size 25 with 0L as the colour argument and a trailing value of
                    // 8, unlike the other icons that pass an explicit tint and 0.
                    IconComponents.icon(android.support.v4.media.session.c_2.r(), "Back", SizeModifiers.size(modifier, 25), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            14 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // The tint is the theme's mutedColor with alpha reduced to 0.62, so it follows
                    // the colour scheme while staying fainter than index 1's full muted tint.
                    IconComponents.icon(
                        Log2.actionsIcon(),
                        "Subscriber actions",
                        SizeModifiers.size(modifier, 24),
                        Color2.withAlpha(0.62f, (composer.consume(LocalColorScheme.key) as ThemeColors).mutedColor),
                        composer,
                        432,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            15 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Text label at sp(16) with 0L as colour, so unlike index 17 it passes no
                    // theme colour.
                    TextComponents.text("Message", null, 0L, Dimens.sp(16), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            16 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Same build-once cache pattern as index 5, but stored on
                    // HandlerInfoBase.chatIcon.
                    var chatIcon = HandlerInfoBase.chatIcon
                    if (chatIcon == null) {
                        // Build the icon once and cache it
                        val builder = ImageVectorBuilder("AutoMirrored.Filled.Chat", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val emptyPath = VectorDefaults.emptyPath
                        val fill = SolidColor(Color2.black)
                        // Outer subpath of the bubble; its end returns toward the start, and
                        // close() joins the last point to it.
                        val path = PathHelpers.startWithLine(20.0f, 2.0f, 4.0f, 2.0f)
                        path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.lineTo(2.0f, 22.0f)
                        path.lineToRelative(4.0f, -4.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(22.0f, 4.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // First bar: from (6, 9) the horizontal move reaches (18, 9) and the
                        // vertical one (18, 11), and linesTo finishes through (6, 11) and (6, 9).
                        path.moveTo(6.0f, 9.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.verticalLineToRelative(2.0f)
                        PathHelpers.linesTo(path, 6.0f, 11.0f, 6.0f, 9.0f)
                        // Second bar is shorter: (14, 14) to (6, 14), up to (6, 12), across to
                        // (14, 12) and down to (14, 14), a rectangle 8 wide and 2 high.
                        path.moveTo(14.0f, 14.0f)
                        path.lineTo(6.0f, 14.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(8.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        // Third bar spans x 6 to 18 between y 6 and 8, 12 wide and 2 high.
                        path.moveTo(18.0f, 8.0f)
                        path.lineTo(6.0f, 8.0f)
                        path.lineTo(6.0f, 6.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                        chatIcon = builder.build()
                        HandlerInfoBase.chatIcon = chatIcon
                    }
                    // Null modifier and 0L colour leave the icon's size and tint to
                    // IconComponents.icon rather than to this branch.
                    IconComponents.icon(chatIcon!!, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            17 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Label drawn in the theme's errorColor at sp(16); index 18 draws its block
                    // icon in the same errorColor.
                    TextComponents.text("Ban subscriber", null, (composer.consume(LocalColorScheme.key) as ThemeColors).errorColor, Dimens.sp(16), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            18 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Block icon with no description and no modifier, tinted with the theme's
                    // errorColor read fresh on each run.
                    IconComponents.icon(AppUtils.getBlockIcon(), null, null, (composer.consume(LocalColorScheme.key) as ThemeColors).errorColor, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            19 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // "Clear" uses the same style as "Done" in index 22: symmetric padding 12 and
                    // 9, white, sp(16), actionWeight and identical flags; keep them matching if
                    // either changes.
                    TextComponents.text(
                        "Clear",
                        PaddingModifiers.paddingSymmetric(modifier, 12, 9),
                        Color2.white,
                        Dimens.sp(16),
                        null,
                        FontWeights.actionWeight,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        200118,
                        0,
                        131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            20 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    // Opens the size control; index 21 uses the close icon to hide it, and both
                    // sit in centered boxes in white.
                    IconComponents.icon(
                        ImageVectors.sizeControlIcon(),
                        "Show size control",
                        SizeModifiers.size(modifier, 21),
                        Color2.white,
                        composer,
                        3504,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            21 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    // Close icon at size 18, three units smaller than the show icon in index 20.
                    IconComponents.icon(
                        GenericFileType.closeIcon(),
                        "Hide size control",
                        SizeModifiers.size(modifier, 18),
                        Color2.white,
                        composer,
                        3504,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            22 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Same style arguments and flags as "Clear" in index 19; only the text
                    // differs.
                    TextComponents.text(
                        "Done",
                        PaddingModifiers.paddingSymmetric(modifier, 12, 9),
                        Color2.white,
                        Dimens.sp(16),
                        null,
                        FontWeights.actionWeight,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        200118,
                        0,
                        131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            23 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    // Close icon at size 16 in a centered box, described as cancelling the
                    // conversion.
                    IconComponents.icon(
                        GenericFileType.closeIcon(),
                        "Cancel GIF conversion",
                        SizeModifiers.size(modifier, 16),
                        Color2.white,
                        composer,
                        3504,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            24 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    // Largest close icon at size 27 and the only one drawn without a wrapping box
                    // node.
                    IconComponents.icon(
                        GenericFileType.closeIcon(),
                        "Cancel edits",
                        SizeModifiers.size(modifier, 27),
                        Color2.white,
                        composer,
                        3504,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            25 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (!composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            26 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (!composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            27 -> {
                val composer = p1 as Composer
                val changedInt = p2 as Int
                if (composer.shouldExecute(changedInt and 1, (changedInt and 3) != 2)) {
                    val measurePolicy = BoxPolicies.measurePolicy(center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeSetters.setLocals, composer)
                    ComposeUtils.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUtils.reconcile(NodeSetters.deactivationCheck, composer)
                    ComposeUtils.set(materialized, NodeSetters.setModifier, composer)
                    // A single "+" glyph at sp(34) with the glyph weight, centered by the box
                    // policy and drawn in white.
                    TextComponents.text(
                        "+",
                        null,
                        Color2.white,
                        Dimens.sp(34),
                        null,
                        FontWeights.glyphWeight,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        200070,
                        0,
                        131026
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            28 -> {
                // Delegates to renderContent, which forwards to AppActions.primaryContent without
                // checking shouldExecute here.
                return renderContent(p1, p2)
            }

            else -> {
                // Fallback for any index outside 0 to 28; the casts still run, so wrong argument
                // types fail here too, although changedInt is not read afterwards.
                val composer = p1 as Composer
                val changedInt = p2 as Int
                // Like renderContent, passes flags computed from the constant 1 rather than from
                // p2, and draws through AppActions.secondaryContent.
                AppActions.secondaryContent(
                    ComposeUtils.updateChangedFlags(1),
                    composer
                )
                return Unit
            }
        }
    }
}
