/*
 * Dispatches on switchIndex to one of twenty-nine indexed composable bodies plus a fallback, each
 * taking a receiver or value, a Composer and an Int change bitmask. Most bodies emit one text
 * label inside a button. A few emit an icon and text, forward to a nested lambda, draw an
 * indicator bar, build a sign-in header card or wire a camera-flip control. Each skippable body
 * first asks the Composer whether it must run and otherwise calls skipToGroupEnd. Values that must
 * survive recomposition are cached through rememberedValue and updateRememberedValue, with the
 * empty sentinel marking a slot not yet filled.
 */
package app.story

import app.call.CallScreenLambdas
import app.call.CameraSwitchFunction
import app.call.ConferenceManager
import app.call.ConferenceUiKt.ControlButton
import app.call.TextColor
import app.common.Dimens
import app.compose.lambdas.ContentScale2
import app.draw.BorderModifier
import app.foundation.BackgroundModifiers
import app.graphics.Color2
import app.graphics.ColorUtils
import app.indicator.IndicatorDefaults
import app.indicator.IndicatorSpec
import app.layout.Arrangement
import app.layout.BoxContainer
import app.layout.BoxLayout
import app.layout.BoxScope
import app.layout.ButtonScope
import app.layout.ColumnMeasurePolicy
import app.layout.ColumnScope
import app.layout.PaddingModifiers
import app.layout.SizeModifiers
import app.lazy.LazyItemScope
import app.material.ButtonComposables
import app.material.IconComposables
import app.material.LocalColorScheme
import app.material.MaterialThemeLocal
import app.material.TextComponents
import app.material.ThemeColors
import app.material.ThemeLocal
import app.node.ComposeNodes
import app.selection.SelectionColors
import app.selection.SelectionColorsLocal
import app.selection.color
import app.signal.keys.ChatIcons
import app.signal.keys.LinkIcons
import app.signal.keys.Painters
import app.state2.Composer
import app.state2.ComposerEmpty2
import app.state2.KeyHashUpdates
import app.state2.NodeUpdater
import app.text.FontWeight
import app.ui.Alignment
import app.ui.Modifier2
import app.ui.ModifierCompanion
import app.ui.ModifierMaterializer
import com.quatetix.messenger.R

/**
 * Composable content lambdas, selected by index.
 */
class ScreenContentLambda(val switchIndex: Int) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Casts each argument to the type the selected case expects, so a caller passing the wrong
     * receiver or a non-Int bitmask fails with ClassCastException at the start of that case.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Sentinel compared by identity against rememberedValue to tell that a remembered slot has
        // not been filled yet.
        val empty = ComposerEmpty2.empty
        // Base modifier from which the chains in cases 6, 9, 16, 18 and 20 are built.
        val modifier = ModifierCompanion.instance
        // Indexes 0 to 28 pick a specific body; any other value, negative included, falls to the
        // else branch, which emits nothing.
        val switchResult = when (switchIndex) {
            0 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                // Worked mask: changed = 16 gives 16 and 17 = 16, so the second argument is false;
                // changed = 17 gives 17, so it is true, meaning a set bit 0 makes that test true
                // whatever bit 4 holds.
                val changed = p3 as Int
                // Only recompose when the inputs changed or the group cannot be skipped
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Bold label tinted with Color2.highlight; cases 17 and 20 are the other bold
                    // labels and pass the same trailing integers 196998, 0, 131034.
                    TextComponents.text(
                        "Allow camera", null, Color2.highlight, 0L, null, FontWeight.bold, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196998, 0, 131034
                    )
                } else {
                    // Taken when shouldExecute returns false; no label is emitted on this pass.
                    composer.skipToGroupEnd()
                }
                // Button-content bodies yield Unit; only case 6 yields a value the caller uses.
                Unit
            }
            1 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Same shape as case 0 but with an explicit ARGB colour and no weight, passing
                    // 390, 0, 131066 like the other coloured plain labels.
                    TextComponents.text(
                        "Retry", null, ColorUtils.argb(4286171391L), 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Cases 2 and 4 emit identical Delete labels, each carrying its own copy of
                    // the colour value, so editing one leaves the other unchanged.
                    TextComponents.text(
                        "Delete", null, ColorUtils.argb(4293684601L), 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Cases 3 and 5 are identical Cancel labels that share the colour value used
                    // by case 1's Retry.
                    TextComponents.text(
                        "Cancel", null, ColorUtils.argb(4286171391L), 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    TextComponents.text(
                        "Delete", null, ColorUtils.argb(4293684601L), 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Repeats case 3 exactly.
                    TextComponents.text(
                        "Cancel", null, ColorUtils.argb(4286171391L), 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> run {
                // Here p1 is the Modifier2 to extend; the bitmask is cast but no skip test is
                // made, so this body runs on every call.
                val scope = p1 as Modifier2
                val composer = p2 as Composer
                p3 as Int

                // Opens a replaceable group under a fixed key; it is closed by composer.end(false)
                // below, and the two calls must stay paired around the remember logic.
                composer.startReplaceGroup(-2126899193)
                // Reading the selection colour through the composition local ties this body to
                // that local's current value.
                val color = (composer.consume(SelectionColorsLocal.local) as SelectionColors).color
                // Compares against the previously recorded colour, so the draw lambda is rebuilt
                // only when the colour differs.
                val colorChanged = composer.changed(color)
                var drawBlock = composer.rememberedValue()
                // Example: on first composition the slot holds empty, so a lambda is built even
                // though colorChanged is false; on a later pass with the same colour the cached
                // lambda is reused.
                if (colorChanged || drawBlock === empty) {
                    // MultiFunction captures the colour with selector 1; storing it lets later
                    // passes reuse the same object.
                    drawBlock = MultiFunction(color, 1)
                    composer.updateRememberedValue(drawBlock)
                }
                // Appends a draw-behind layer built on the base modifier after the caller's chain,
                // keeping the caller's modifiers first.
                val modified = scope.then(BorderModifier.drawBehind(modifier, drawBlock as Function1<Any?, Unit>))
                composer.end(false)
                // Returned as the case result, unlike the Unit of every other branch.
                modified
            }
            7 -> run {
                // p1 is a nested composable lambda that this body forwards to.
                val scope = p1 as (Composer, Int) -> Unit
                val composer = p2 as Composer
                var changed = p3 as Int
                // Bits 1 and 2 both clear means the caller gave no change information for p1, so
                // it is computed here: 4 when the instance differs from last time, 2 when it is
                // the same.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(scope)) 4 else 2)
                }
                // Worked mask: changed = 16 with an unchanged lambda becomes 18, and 18 and 19 =
                // 18, so the test is false; had the lambda changed it would be 20, giving 16 and a
                // true test.
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    // Forwards only bits 1 to 3 of the mask, the bits set above for p1, to the
                    // nested lambda.
                    scope.invoke(composer, changed and 14)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> run {
                // Identical to case 7; both forward to a nested lambda with the same masking.
                val scope = p1 as (Composer, Int) -> Unit
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(scope)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    scope.invoke(composer, changed and 14)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> run {
                // p1 supplies the colour of the bar drawn below.
                val scope = p1 as IndicatorSpec
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Same bit setup as case 7, but tested with changedValue rather than
                    // changedInstance.
                    changed = changed or (if (composer.changedValue(scope)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    // Builds the bar from the base modifier outward: vertical padding, full width,
                    // a fixed height from IndicatorDefaults, then a background in the spec's
                    // colour with the default shape.
                    BoxContainer.box(
                        BackgroundModifiers.background(
                            SizeModifiers.height(
                                SizeModifiers.fillMaxWidth(
                                    PaddingModifiers.padding(modifier, 0.0f, IndicatorDefaults.verticalPadding, 1),
                                    1.0f
                                ),
                                IndicatorDefaults.height
                            ),
                            scope.color,
                            ColorUtils.defaultShape
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Plain label with 0L colour and no style; cases 13, 14, 19 and 27 pass the
                    // same trailing integers 6, 0, 131070.
                    TextComponents.text(
                        "I've saved it", null, 0L, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 6, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Passes Dimens.sp(14) in the fourth position where other labels pass 0L, with
                    // 3078, 0, 131062 as in case 15.
                    TextComponents.text(
                        "Continue without past texts", null, 0L, Dimens.sp(14), null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 3078, 0, 131062
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Sign-out label with its own colour value and no weight.
                    TextComponents.text(
                        "Sign out", null, ColorUtils.argb(4294919482L), 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    TextComponents.text(
                        "Restore", null, 0L, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 6, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Uncoloured Cancel, distinct from the coloured Cancel labels in cases 3, 5
                    // and 24.
                    TextComponents.text(
                        "Cancel", null, 0L, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 6, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Same argument pattern as case 11; only the text differs.
                    TextComponents.text(
                        "Done", null, 0L, Dimens.sp(14), null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 3078, 0, 131062
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> run {
                // Builds a full card: an outer column holding a header row (logo plus a title
                // column with two texts), a divider and a body text.
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Card modifier: full width with 20 of padding on every side.
                    val cardModifier = PaddingModifiers.paddingAll(SizeModifiers.fillMaxWidth(modifier, 1.0f), 20f)
                    // One spacing value is shared by the outer column and the header row, so their
                    // gaps match.
                    val spacing = 10f
                    val columnArrangement = Arrangement.spacedBy(spacing)
                    val start = Alignment.start
                    // The measure policy is obtained before the node is started because it is
                    // written into the node right after creation or reuse.
                    val columnPolicy = ColumnMeasurePolicy.measurePolicy(columnArrangement, start, composer, 6)
                    // Each node gets the compound key hash, current locals and materialized
                    // modifier read just before that node is started.
                    val columnHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(cardModifier, composer)
                    // The same factory creates all three nodes in this case.
                    val factory = ComposeNodes.constructor
                    // Outer column node
                    composer.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodes.setMeasurePolicy
                    // Policy, locals, key hash and modifier are written after the node is created
                    // or reused; the row and title column repeat this sequence.
                    NodeUpdater.set(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = ComposeNodes.setLocalMap
                    NodeUpdater.set(columnLocals, setLocalMap, composer)
                    val setKeyHash = ComposeNodes.setKeyHash
                    // The outer node sets the hash and then runs the onKeyHash update separately,
                    // where the inner nodes do both through KeyHashUpdates.setAndUpdate.
                    NodeUpdater.setHash(composer, columnHash, setKeyHash)
                    val onKeyHash = ComposeNodes.onKeyHash
                    NodeUpdater.update(onKeyHash, composer)
                    val setModifier = ComposeNodes.setModifier
                    NodeUpdater.set(columnModifier, setModifier, composer)

                    // Header row: logo and titles
                    val rowPolicy = BoxLayout.measurePolicy(Arrangement.spacedBy(spacing), Alignment.centerVertically, composer, 54)
                    val rowHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(modifier, composer)
                    // The row node is opened while the outer column is still open, making it a
                    // child of that column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(rowPolicy, setMeasurePolicy, composer)
                    NodeUpdater.set(rowLocals, setLocalMap, composer)
                    KeyHashUpdates.setAndUpdate(rowHash, composer, setKeyHash, composer, onKeyHash)
                    NodeUpdater.set(rowModifier, setModifier, composer)
                    // Logo image sized 44 and cropped to fill; as the row's first child it sits
                    // before the titles.
                    BackgroundModifiers.image(
                        Painters.resource(R.drawable.ic_logo, 0, composer), "EXAMPLECHAT logo",
                        SizeModifiers.size(modifier, 44f), null, ContentScale2.crop, 0.0f, composer, 25016, 104
                    )

                    // Title column inside the header row
                    val titlePolicy = ColumnMeasurePolicy.measurePolicy(Arrangement.top, start, composer, 0)
                    val titleHash = composer.compoundKeyHash.hashCode()
                    val titleLocals = composer.currentLocalMap()
                    val titleModifier = ModifierMaterializer.materialize(modifier, composer)
                    // Title column opens as the row's second child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(titlePolicy, setMeasurePolicy, composer)
                    NodeUpdater.set(titleLocals, setLocalMap, composer)
                    KeyHashUpdates.setAndUpdate(titleHash, composer, setKeyHash, composer, onKeyHash)
                    NodeUpdater.set(titleModifier, setModifier, composer)
                    // One typography local serves the title, tagline and body style lookups.
                    val typographyLocal = ThemeLocal.typography
                    // Headline style from the theme, combined below with a bold weight and an
                    // explicit colour value.
                    val titleStyle = (composer.consume(typographyLocal) as MaterialThemeLocal).headline
                    val titleWeight = FontWeight.bold
                    TextComponents.text(
                        "EXAMPLECHAT", null, ColorUtils.argb(4294916912L), 0L, null, titleWeight, null, 0L, null, 0L,
                        0, false, 0, 0, titleStyle, composer, 196998, 0, 65498
                    )
                    val taglineStyle = (composer.consume(typographyLocal) as MaterialThemeLocal).label
                    // The colour-scheme local is read three times: tagline muted colour, divider
                    // outline and body text colour.
                    val colorSchemeLocal = LocalColorScheme.current
                    TextComponents.text(
                        "Chats • Channels • Voice & video", null,
                        (composer.consume(colorSchemeLocal) as ThemeColors).mutedText, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, taglineStyle, composer, 6, 0, 65530
                    )
                    // Closes the title column; the three end(true) calls match the three
                    // startReusableNode calls in reverse order of opening.
                    composer.end(true)
                    // Closes the header row, so the divider and body text become children of the
                    // outer column.
                    composer.end(true)
                    // Divider colour comes from the scheme outline.
                    ButtonComposables.divider(
                        null, 0.0f, (composer.consume(colorSchemeLocal) as ThemeColors).outline, composer, 0, 3
                    )
                    val bodyStyle = (composer.consume(typographyLocal) as MaterialThemeLocal).body
                    TextComponents.text(
                        "Sign in securely to continue to your messages across devices.", null,
                        (composer.consume(colorSchemeLocal) as ThemeColors).bodyText, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, bodyStyle, composer, 6, 0, 65530
                    )
                    // Closes the outer column; dropping or reordering any end call would attach
                    // later content to the wrong parent.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Bold label with its own colour value and the same trailing integers as case
                    // 0.
                    TextComponents.text(
                        "I understand and disconnect", null, ColorUtils.argb(4294933371L), 0L, null, FontWeight.bold,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Emits an icon, an 8-wide spacer and a semi-bold label, in that order, inside
                    // the button.
                    IconComposables.icon(ChatIcons.videoCall(), null, null, 0L, composer, 48, 12)
                    PaddingModifiers.spacer(SizeModifiers.width(modifier, 8f), composer)
                    TextComponents.text(
                        "Start video conference", null, 0L, 0L, null, FontWeight.semiBold, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196614, 0, 131038
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    TextComponents.text(
                        "Close", null, 0L, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 6, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    val linkIcon = LinkIcons.link()
                    // One text colour is read once and used for both the icon tint and the label,
                    // so the two match.
                    val textColor = TextColor.value.toLong()
                    // Link icon sized 18, followed by a 7-wide spacer before the bold label.
                    IconComposables.icon(linkIcon, null, SizeModifiers.size(modifier, 18f), textColor, composer, 3504, 0)
                    PaddingModifiers.spacer(SizeModifiers.width(modifier, 7f), composer)
                    TextComponents.text(
                        "Create invite link instead", null, textColor, 0L, null, FontWeight.bold, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196998, 0, 131034
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Cases 21 and 22 share one colour value for End for everyone and Leave.
                    TextComponents.text(
                        "End for everyone", null, ColorUtils.argb(4294928745L), 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    TextComponents.text(
                        "Leave", null, ColorUtils.argb(4294928745L), 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Leave only uses Color2.highlight like case 0, but without bold.
                    TextComponents.text(
                        "Leave only", null, Color2.highlight, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Cancel coloured with TextColor, the same value case 20 uses for its link
                    // icon and label.
                    TextComponents.text(
                        "Cancel", null, TextColor.value.toLong(), 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> run {
                // p1 is a lazy list item scope; only the composer and mask are used.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Shared ConferenceManager instance whose switchCamera backs the Flip button.
                    val manager = ConferenceManager.instance
                    // Checked so that a different manager instance replaces the cached callback.
                    val managerChanged = composer.changedInstance(manager)
                    var onFlip = composer.rememberedValue()
                    // Example: the first pass finds empty and builds the callback; later passes
                    // with the same manager reuse it, so ControlButton receives the same callback
                    // object.
                    if (managerChanged || onFlip === empty) {
                        // Function reference object bound to the manager's switchCamera; the
                        // string and integer arguments describe that reference.
                        val switchCamera = CameraSwitchFunction(
                            0, manager, ConferenceManager::class.java, "switchCamera",
                            "switchCamera()Lkotlin/Unit;", 8, 0
                        )
                        composer.updateRememberedValue(switchCamera)
                        onFlip = switchCamera
                    }
                    // Flip control built from the remembered callback plus the shared flip content
                    // from CallScreenLambdas.
                    ControlButton("Flip", false, onFlip as () -> Unit, false, CallScreenLambdas.flip, composer, 24630, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> run {
                // p1 arrives as a String but the body does not read it; when it runs it emits a
                // full-size box.
                val value = p1 as String
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    BoxContainer.box(SizeModifiers.fullSize, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    TextComponents.text(
                        "Try again", null, 0L, 0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 6, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> run {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Bold Done label with default colour; case 15 is a separate Done label that
                    // passes Dimens.sp(14).
                    TextComponents.text(
                        "Done", null, 0L, 0L, null, FontWeight.bold, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196614, 0, 131038
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> run {
                // Fallback for every index outside 0 to 28: checks the mask and otherwise emits
                // nothing.
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Inverted test: when execution is not needed it skips, and when it is needed
                // there is nothing to emit.
                if (!composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
        // Returns Unit for every case but 6, whose Modifier2 result goes back to the caller.
        return switchResult
    }
}
