/*
 * Bundles many small two-argument callbacks into one Function2 whose caseId picks the body to run,
 * while the two captured values supply that body's inputs. Most bodies are Compose content: they
 * take a Composer and change flags, remember callbacks keyed on the captures, and either emit
 * layout nodes (theme root, conference tiles, search row, avatar) or forward to another
 * composable. The rest are plain handlers: a context-menu builder, a coroutine-context fold,
 * scroll and drag offset updates, restore progress reporting, a camera result handler and a pair
 * of long-state setters. Captures must have the exact types the chosen case casts them to, and
 * case 13 builds a case 14 instance to run inside its subcomposition.
 */
package app.story

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.r_2
import app.background.BackgroundModifiers
import app.brush.Gradients
import app.call.CallTileContent as CallUiKt
import app.call.ConferenceInvitee
import app.call.ConferenceManager
import app.call.ConferenceParticipant
import app.call.ConferenceState
import app.call.ConferenceUiKt
import app.call.ConnectionListener
import app.call.controls.CallActionReference
import app.chat.AdminFloatingToolColors
import app.chat.AdminManagementColors
import app.chat.CameraViewModel
import app.chat.CameraViewState2
import app.story.ChannelStoryView
import app.chat.ChatComposablesHolder as ChatComposables
import app.chat.ChatUtils2
import app.chat.MediaTab
import app.chat.ToolDialogs
import app.chrome.ComposeHelpers
import app.common.Preconditions
import app.compose.lambdas.ComposableLambda
import app.compose.lambdas.ComposeLambdas
import app.contextmenu.MenuBuilder
import app.common.Dimens
import app.drawing.DrawableContent
import app.drawing.PainterImage
import app.drawing.ReferenceLambda
import app.feed.AsyncImageKt
import app.fonts.FontWeight
import app.gestures.ScrollHandle
import app.graphics.Color2
import app.graphics.ColorUtils
import app.graphics.GradientBrush
import app.images.ImageRequest
import app.imaging.CapturedImage
import app.input.FlightEntry
import app.internal.NodeConstants
import app.interop.ViewHost
import app.lazy.Arrangement2
import app.lazy.BorderDefaults
import app.lazy.BoxKt
import app.lazy.BoxLayout
import app.lazy.BoxWithConstraintsScope
import app.lazy.PaddingModifiers
import app.lazy.SizeModifiers
import app.lazy.WeightModifier
import app.backup.AccountStatus
import app.backup.SecureChatRecovery
import app.backup.RecoveryState
import app.material.ButtonComposables
import app.material.ButtonDefaults2
import app.material.IconKt
import app.material.MaterialThemeLocal
import app.material.TextComponents
import app.material.ThemeLocal
import app.compose.lambdas.ContentScale2
import app.compose.lambdas.MeasurePolicy
import app.measure.SubcomposeScope
import app.media.UsageSnapshot
import app.menuitems.MenuItems
import app.navigation2.AccountDialogsKt
import app.overlay.ChatRef
import app.overlay.ChatRefState
import app.story.StateSetter
import app.paint.StateValue
import app.emoji.Post
import app.emoji.SettingsStore
import app.emoji.themeModeFlow
import app.query.QueryHandler
import app.selection.ContextMenuLocals
import app.selection.PlatformMenuHost
import app.selection.SelectionManager
import app.shapes.ArrangementDefaults
import app.shapes.ShapeSpec
import app.state2.ComposeUtils as ComposableSlots
import app.state2.Composer
import app.state2.ComposerConstants
import app.state2.EffectsKt
import app.state2.FloatState
import app.state2.LongStateHolder
import app.state2.MutableState
import app.state2.ReadableState
import app.chat.state.RangePacker
import app.chat.state.TextConfig
import app.chat.state.TextRange
import app.textinput.ViewFactoryLambda
import theme.AppThemeKt
import app.story.LifecycleEffect2
import app.theming.ThemedContent
import app.tools.ToolState
import app.ui.style.Alignment
import app.ui.style.BaseModifier
import app.ui.style.Modifier2
import app.ui.style.ModifierChain
import app.ui2.ShapedContentLambda
import app.ui2.TextFieldComponents
import app.unit.IntSize
import app.unit.PackedSize
import ui.style.ImageVector
import com.quatetix.messenger.MainActivity
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import x2.getValue
import x2.setLongValue
import x2.setValue

/**
 * Compose lambda dispatcher. The case id selects the body.
 */
class ComposeLambda4(
    val caseId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Function2<Any?, Any?, Any?> {

    // The last argument selects the body.
    constructor(first: Any?, second: Any?, unused1: Int, caseIdValue: Int) : this(caseIdValue, first, second)

    /**
     * Case 7 reads content from firstCapture and modifier from secondCapture, so this constructor
     * stores them in that order; swapping them would make the casts in case 7 throw.
     */
    constructor(modifier: Modifier2, content: ComposableLambda, unused: Int) : this(7, content, modifier)

    /**
     * p1 and p2 are cast to whatever the selected case expects, usually a Composer and an Int of
     * change flags, so a mismatched caseId or capture fails with a ClassCastException at the first
     * cast. Every case falls through to return Unit except case 13, which returns its measure
     * result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {

        // Ids 0 to 28 have their own branch; any other value, including negative ones, runs the
        // drag handler in the else branch.
        when (caseId) {
            // Forwards to the camera composable with a fixed flag value run through
            // updateChangedFlags; the incoming p2 is only cast and never used.
            0 -> {
                val viewModel = this.firstCapture as CameraViewModel
                val modifier = this.secondCapture as Modifier2
                val composer = p1 as Composer
                p2 as Int
                StoryCameraPieces.resetCapture(viewModel, modifier, composer, ComposableSlots.updateChangedFlags(49))
            }

            // Hosts a platform view filling the available size. The factory callback is rebuilt
            // when the dispatcher instance or the state changes, the update callback only when the
            // dispatcher changes.
            1 -> {
                val dispatcher = this.firstCapture as Dispatcher
                val state = this.secondCapture as MutableState<*>
                val composer = p1 as Composer
                val flags = p2 as Int
                val empty = ComposerConstants.EMPTY
                // shouldExecute receives bit 0 of the flags and whether the low two bits differ
                // from 2; with flags 2 the second argument is false. When it returns false nothing
                // is emitted and the group is skipped with skipToGroupEnd. Every case below that
                // reads flags uses the same test.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = SizeModifiers.fillMaxSize
                    val changed = composer.changedInstance(dispatcher) or composer.changed(state)
                    var callback = composer.rememberedValue()
                    // A remembered slot holding the EMPTY sentinel means nothing was stored yet,
                    // so the lambda is built on first composition as well as whenever an input
                    // changed; otherwise the stored instance is reused.
                    if (changed || callback === empty) {
                        callback = ViewFactoryLambda(4, dispatcher, state)
                        composer.updateRememberedValue(callback)
                    }
                    val function = callback as Function1<*, *>
                    // Remembered values are read back in call order, so this second remember block
                    // must keep its place after the first one across compositions.
                    val changed2 = composer.changedInstance(dispatcher)
                    var callback2 = composer.rememberedValue()
                    if (changed2 || callback2 === empty) {
                        callback2 = LambdaDispatcher(dispatcher, 0)
                        composer.updateRememberedValue(callback2)
                    }
                    ViewHost.hostView(function, modifier, callback2 as Function1<*, *>, composer, 48, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Draws an image from a derived state computed from the captured action reference; the
            // derived state is recreated only when the reference changes.
            2 -> {
                val painter = this.firstCapture as CallActionReference
                val state = this.secondCapture as StateSetter
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val changed = composer.changed(painter)
                    var value = composer.rememberedValue()
                    if (changed || value === ComposerConstants.EMPTY) {
                        value = ComposableSlots.derivedStateOf(ReferenceLambda(painter, 0))
                        composer.updateRememberedValue(value)
                    }
                    // The derived state is read each time this group runs, and the draw receives
                    // its current value.
                    PainterImage.draw(state, (value as ReadableState<*>).getValue() as StateValue, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Same draw as case 2 but with a value already captured, so nothing is remembered and
            // the flags are replaced by a fixed value.
            3 -> {
                val setter = this.firstCapture as StateSetter
                val value = this.secondCapture as StateValue
                val composer = p1 as Composer
                p2 as Int
                PainterImage.draw(setter, value, composer, ComposableSlots.updateChangedFlags(1))
            }

            // Renders the captured drawable through its target with fixed flags; p2 is ignored
            // after the cast.
            4 -> {
                val target = this.firstCapture as DrawableContent
                val drawable = this.secondCapture as Drawable
                val composer = p1 as Composer
                p2 as Int
                target.render(drawable, composer, ComposableSlots.updateChangedFlags(49))
            }

            5 -> {
                // CombinedContext's writeReplace fold (internal to kotlin-stdlib, so its body stands here): each element
                // goes into the next slot of the array. p1 is cast to Unit and p2 to a context element.
                val elements = this.firstCapture as Array<CoroutineContext>
                // The IntRef is the write cursor shared across calls: each call stores the element
                // at the current index and then advances it, so n calls fill slots 0 through n-1
                // and the array must have at least n slots.
                val index = this.secondCapture as Ref.IntRef
                p1 as Unit
                elements[index.element++] = p2 as CoroutineContext.Element
            }

            // Forwards the captured chat state to its target's render with fixed flags.
            6 -> {
                val target = this.firstCapture as ChatRef
                val state = this.secondCapture as ChatRefState
                val composer = p1 as Composer
                p2 as Int
                target.render(state, composer, ComposableSlots.updateChangedFlags(1))
            }

            // Lays out the captured content inside a container with the captured modifier; the
            // constructor above fixes the capture order.
            7 -> {
                val modifier = this.secondCapture as Modifier2
                val content = this.firstCapture as ComposableLambda
                val composer = p1 as Composer
                p2 as Int
                ComposeHelpers.container(modifier, content, composer, ComposableSlots.updateChangedFlags(49))
            }

            // Builds a text context menu from the selection manager's current state; this case
            // reads no composition flags.
            8 -> {
                var range: TextRange? = null
                val manager = this.firstCapture as SelectionManager
                val scope = this.secondCapture as CoroutineScope
                val menu = p1 as MenuBuilder
                val context = p2 as Context
                val editable = manager.isEditable()
                val selected = manager.selectedText()
                // selectedText stays null when nothing is selected, which sends control to the
                // else branch below.
                val selectedText: String? = if (selected != null) selected.text else null
                val selection = manager.selection
                if (selection != null) {
                    // The start sits in the upper 32 bits and the end in the lower 32: for packed
                    // (3 shl 32) or 7 the start is 3 and the end is 7, each then translated
                    // through the offset mapping.
                    val packed = selection.packed
                    val mapping = manager.offsetMapping
                    // Map both ends of the packed selection before packing them again
                    val mappedRange = RangePacker.pack(mapping.mapOffset((packed shr 32).toInt()), mapping.mapOffset((packed and 0xffffffffL).toInt()))
                    range = TextRange(mappedRange)
                }
                val menuHost = manager.menuHost
                // Callback built from the manager, scope and context; it is handed to the platform
                // host as the default action, or run directly on the menu in the else branch.
                val onDefault = ContinuationLambda(manager, scope, context, 14)
                ContextMenuLocals.localMenu
                // The platform host path needs API 28 or later, selected text, a mapped range and
                // a PlatformMenuHost; if any of these is missing the default action fills the menu
                // instead.
                if (Build.VERSION.SDK_INT >= 28 && selectedText != null && range != null && menuHost != null && menuHost is PlatformMenuHost) {
                    menuHost.showMenu(menu, selectedText, range.packed, onDefault)
                    // Text items are added after the host call, on the same menu.
                    MenuItems.addTextItems(menu, context, editable, selectedText, range.packed)
                } else {
                    onDefault.invoke(menu)
                    // With no selection the default action still runs, but no text items are
                    // added.
                    if (selectedText != null && range != null) {
                        MenuItems.addTextItems(menu, context, editable, selectedText, range.packed)
                    }
                }
            }

            // Root content of the activity: collects theme and lock settings, decides dark mode
            // and wraps everything in the app theme.
            9 -> {
                val activity = this.firstCapture as MainActivity
                val defaultTheme = this.secondCapture as String
                val composer = p1 as Composer
                val flags = p2 as Int
                val lockRequired = MainActivity.lockRequired
                val empty = ComposerConstants.EMPTY
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // themeMode starts at defaultTheme until the flow emits; its string drives
                    // both the effect below and the dark decision.
                    val themeMode = ComposableSlots.collectAsState(SettingsStore.themeModeFlow(activity), defaultTheme, null, composer, 0, 2)
                    val lockVisible = ComposableSlots.collectStateFlow(activity.lockVisible, composer, 0)
                    val value = lockVisible.getValue() as Boolean
                    val changed = composer.changed(lockVisible) or composer.changedInstance(activity)
                    var effect = composer.rememberedValue()
                    // The effect is rebuilt when the lock state object or the activity instance
                    // changes, and launchedEffect is keyed on the current lock flag value.
                    if (changed || effect === empty) {
                        effect = r_2(activity, lockVisible, null, 7)
                        composer.updateRememberedValue(effect)
                    }
                    EffectsKt.launchedEffect(value, effect as Function2<*, *, *>, composer)
                    val changed2 = composer.changed(themeMode.getValue() as String?)
                    var stateHolder = composer.rememberedValue()
                    // autoDark is reseeded from Dimens.systemDarkMode() whenever the theme mode
                    // string changes, so switching to "auto" starts from the current system value.
                    if (changed2 || stateHolder === empty) {
                        stateHolder = ComposableSlots.mutableStateOf(Dimens.systemDarkMode())
                        composer.updateRememberedValue(stateHolder)
                    }
                    val autoDark = stateHolder as MutableState<*>
                    val currentMode = themeMode.getValue() as String?
                    val changed3 = composer.changed(themeMode) or composer.changed(autoDark)
                    var effect2 = composer.rememberedValue()
                    if (changed3 || effect2 === empty) {
                        // The effect captures both the mode state and autoDark, and is launched
                        // under the current mode string.
                        effect2 = LifecycleEffect2(themeMode, autoDark, null, 0)
                        composer.updateRememberedValue(effect2)
                    }
                    EffectsKt.launchedEffect(currentMode, effect2 as Function2<*, *, *>, composer)
                    val mode = themeMode.getValue() as String?
                    // "night" is always dark, "auto" follows the remembered system value, anything else is light
                    val dark: Boolean = when (mode) {
                        "night" -> true
                        "auto" -> autoDark.getValue() as Boolean
                        else -> false
                    }
                    // The view's context is cast to Activity, so this content must be hosted in a
                    // view whose context is an Activity, otherwise the cast throws.
                    val context = (composer.consume(LocalView) as View).context
                    val activityContext = context as Activity
                    val changed4 = composer.changedInstance(activityContext) or composer.changedFlag(dark)
                    var effect3 = composer.rememberedValue()
                    if (changed4 || effect3 === empty) {
                        // The disposable effect is keyed on dark and rebuilt when the activity
                        // instance or the dark flag changes.
                        effect3 = UiLambda(activityContext, dark, 4)
                        composer.updateRememberedValue(effect3)
                    }
                    EffectsKt.disposableEffect(dark, effect3 as Function1<*, *>, composer)
                    // The theme receives the computed dark flag, and the themed content gets both
                    // the lock state and dark.
                    AppThemeKt.AppTheme(dark, ComposeLambdas.rememberLambda(-734923465, ThemedContent(lockVisible, dark), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Scroll adapter: floatRef remembers the position already applied, so each call
            // scrolls only the difference to the new value p1; p2 is only cast.
            10 -> {
                val floatRef = this.firstCapture as Ref.FloatRef
                val scrollHandle = this.secondCapture as ScrollHandle
                val floatValue = p1 as Float
                p2 as Float
                val element = floatRef.element
                // Whatever scrollBy returns is added to the previous position: with element 10 and
                // p1 25 it asks for 15, and a return of 12 leaves element at 22, so the next call
                // asks again for the remaining 3 plus any new movement.
                floatRef.element = scrollHandle.scrollBy(floatValue - element) + element
            }

            // Restore progress reporter: called with processed and total message counts, it
            // publishes a RESTORING state for chatKey when the whole percentage changes.
            11 -> {
                val intRef = this.firstCapture as Ref.IntRef
                val chatKey = this.secondCapture as String
                val done = p1 as Int
                val total = p2 as Int
                // Percentage restored, 100 when there is nothing to restore
                val percent = if (total <= 0) 100 else ((done.toLong() * 100) / total).toInt()
                // Clamps cases where done is negative or exceeds total: 9 of 8 gives 112,
                // published as 100.
                val coerced = percent.coerceIn(0, 100)
                // The IntRef holds the last published percentage, so calls that do not move the
                // percentage leave the shared state untouched.
                if (coerced != intRef.element) {
                    intRef.element = coerced
                    SecureChatRecovery.mutableState.value = RecoveryState(chatKey, AccountStatus.RESTORING, message = "Restoring private-chat text…", progressPercent = coerced, processedMessages = done, totalMessages = total)
                }
            }

            // Forwards icon and label to the dialog row composable with fixed flags.
            12 -> {
                val icon = this.firstCapture as ImageVector
                val label = this.secondCapture as String
                val composer = p1 as Composer
                p2 as Int
                AccountDialogsKt.iconLabel(icon, label, composer, ComposableSlots.updateChangedFlags(49))
            }

            // Measure block for a constraints-aware box: content is subcomposed under key Unit
            // inside a scope carrying these constraints, then measured by the captured policy.
            // This is the only case that returns a value other than Unit.
            13 -> {
                val policy = this.firstCapture as MeasurePolicy
                val content = this.secondCapture as ComposableLambda
                val scope = p1 as SubcomposeScope
                val constraints = p2 as PackedSize
                val constraintsScope = BoxWithConstraintsScope(scope, constraints.value)
                val unit = Unit
                // Case 14 of this class runs the content inside the subcomposition with the
                // constraints scope as receiver.
                val lambda = ComposeLambda4(14, content, constraintsScope)
                val measurables = scope.subcompose(unit, ComposableLambda(lambda, true, -431986394) as @androidx.compose.runtime.Composable () -> Unit)
                // The same packed constraints value given to the scope is wrapped into Constraints
                // for measuring, so the content and the policy see identical bounds.
                return with(policy) { scope.measure(measurables, androidx.compose.ui.unit.Constraints(constraints.value)) }
            }

            // Body run inside the subcomposition of case 13; it invokes the content with the
            // constraints scope as receiver and flags 0.
            14 -> {
                val content = this.firstCapture as ComposableLambda
                val constraintsScope = this.secondCapture as BoxWithConstraintsScope
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    content.invoke(constraintsScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Avatar: shows the image cropped to fill when a request exists, otherwise a centered
            // box with the name's initial.
            15 -> {
                val image = this.firstCapture as ImageRequest?
                val name = this.secondCapture as String
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    if (image != null) {
                        // Each branch opens a replace group with its own key, so switching between
                        // image and initial replaces the content instead of reusing the other
                        // branch's slots.
                        composer.startReplaceGroup(346963326)
                        AsyncImageKt.asyncImage(image, null, SizeModifiers.fillMaxSize, ContentScale2.crop, composer, 1573296)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(347232964)
                        val center = Alignment.center
                        val modifier = BaseModifier.empty
                        val policy = BoxKt.boxMeasurePolicy(center, false)
                        val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                        val localMap = composer.currentLocalMap()
                        val materialized = ModifierChain.materialize(modifier, composer)
                        val factory = NodeConstants.nodeFactory
                        // Node emission follows a fixed order: startNode, then createNode when
                        // inserting or useNode when reusing, then measure policy, locals, key
                        // hash, reuse hook and modifier, then children, and endGroup(true) closes
                        // the node. Cases 17, 18, 20 and 26 use the same order.
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposableSlots.setNodeValue(policy, NodeConstants.measurePolicySetter, composer)
                        ComposableSlots.setNodeValue(localMap, NodeConstants.localMapSetter, composer)
                        ComposableSlots.setCompositeKeyHash(composer, keyHash, NodeConstants.keyHashSetter)
                        ComposableSlots.updateNode(NodeConstants.reuseHook, composer)
                        ComposableSlots.setNodeValue(materialized, NodeConstants.modifierSetter, composer)
                        // First letter of the trimmed name, "N" when there is none
                        val character = name.trim().firstOrNull()
                        var initial: String
                        if (character != null) {
                            val letter = character.toString()
                            // Trimming first makes "  alice " give "A"; the letter is uppercased,
                            // so a lowercase name still shows a capital.
                            initial = letter.uppercase()
                        } else {
                            initial = "N"
                        }
                        TextComponents.text(initial, null, Color2.white, Dimens.sp(54), null, FontWeight.semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                        // Closes the box node first, then the replace group opened for this
                        // branch.
                        composer.endGroup(true)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Forwards conference state and callback to the conference screen with fixed flags.
            16 -> {
                val state = this.firstCapture as ConferenceState
                val callback = this.secondCapture as Function1<*, *>
                val composer = p1 as Composer
                p2 as Int
                ConferenceUiKt.conferenceScreen(state, callback, composer, ComposableSlots.updateChangedFlags(49))
            }

            // Tile for one participant in a full-size box: either video or a gradient placeholder
            // with the avatar chip, then a darkening overlay, a name row at the bottom and badges
            // for muted, speaking, sharing and the local camera toggle.
            17 -> {
                val participant = this.firstCapture as ConferenceParticipant
                val state = this.secondCapture as ConferenceState
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = BaseModifier.empty
                    val fillSize = SizeModifiers.fillMaxSize
                    val topStart = Alignment.topStart
                    val policy = BoxKt.boxMeasurePolicy(topStart, false)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierChain.materialize(fillSize, composer)
                    val factory = NodeConstants.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val policySetter = NodeConstants.measurePolicySetter
                    ComposableSlots.setNodeValue(policy, policySetter, composer)
                    val localMapSetter = NodeConstants.localMapSetter
                    ComposableSlots.setNodeValue(localMap, localMapSetter, composer)
                    val keyHashSetter = NodeConstants.keyHashSetter
                    ComposableSlots.setCompositeKeyHash(composer, keyHash, keyHashSetter)
                    val reuseHook = NodeConstants.reuseHook
                    ComposableSlots.updateNode(reuseHook, composer)
                    val modifierSetter = NodeConstants.modifierSetter
                    ComposableSlots.setNodeValue(materialized, modifierSetter, composer)
                    val boxScope = BorderDefaults.instance
                    val videoEnabled = participant.videoEnabled
                    val isLocal = participant.isLocal
                    var displayName = participant.displayName
                    val screenSharing = participant.screenSharing
                    // The placeholder appears only when the participant neither sends video nor
                    // shares the screen; sharing alone still goes to the video view.
                    if (!videoEnabled && !screenSharing) {
                        composer.startReplaceGroup(1417049193)
                        val colors = arrayOf(Color2(ColorUtils.fromArgb(4280765286L)), Color2(ColorUtils.fromArgb(4279510065L)))
                        val list = listOf(*colors)
                        // The placeholder background is a two-stop gradient over the full tile,
                        // centering the chip inside it.
                        val background = BackgroundModifiers.background(fillSize, GradientBrush(list), null, 6)
                        val centerPolicy = BoxKt.boxMeasurePolicy(Alignment.center, false)
                        val innerKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                        val innerLocalMap = composer.currentLocalMap()
                        val innerMaterialized = ModifierChain.materialize(background, composer)
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposableSlots.setNodeValue(centerPolicy, policySetter, composer)
                        ComposableSlots.setNodeValue(innerLocalMap, localMapSetter, composer)
                        kotlin.collections.c_2.v(innerKeyHash, composer, keyHashSetter, composer, reuseHook)
                        ComposableSlots.setNodeValue(innerMaterialized, modifierSetter, composer)
                        // The chip receives the participant's own name; the "You" substitution
                        // below only affects the bottom label.
                        ConferenceUiKt.ConferenceChip(384, participant.avatarUrl, displayName, SizeModifiers.size(modifier, 88f), composer)
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1416945157)
                        ConferenceUiKt.videoView(participant.videoTrack, fillSize, composer, 48)
                        composer.endGroup(false)
                    }
                    val transparent = Color2.transparent
                    val black = Color2.black
                    // The overlay gradient runs through two transparent stops to black at 0.66
                    // alpha, so the tile is darkened only toward the last stop, behind the name
                    // row.
                    val overlayColors = arrayOf(Color2(transparent), Color2(transparent), Color2(Color2.copyAlpha(0.66f, black)))
                    BoxKt.box(BackgroundModifiers.background(fillSize, Gradients.gradient(listOf(*overlayColors), 0.0f, 0.0f, 14), null, 6), composer, 6)
                    // The bottom row is aligned to the box's bottom start, spans the full width
                    // and is padded by 10.
                    val bottomRow = SizeModifiers.fillMaxWidth(boxScope.align(modifier, Alignment.bottomStart), 1.0f)
                    val rowPadding = 10f
                    val paddedRow = PaddingModifiers.padding(bottomRow, rowPadding)
                    val centerVertically = Alignment.centerVertically
                    val rowPolicy = BoxLayout.rowMeasurePolicy(Arrangement2.start, centerVertically, composer, 48)
                    val rowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val rowLocalMap = composer.currentLocalMap()
                    val rowMaterialized = ModifierChain.materialize(paddedRow, composer)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposableSlots.setNodeValue(rowPolicy, policySetter, composer)
                    ComposableSlots.setNodeValue(rowLocalMap, localMapSetter, composer)
                    kotlin.collections.c_2.v(rowKeyHash, composer, keyHashSetter, composer, reuseHook)
                    ComposableSlots.setNodeValue(rowMaterialized, modifierSetter, composer)
                    // The local participant is labelled "You" instead of their display name.
                    if (isLocal) {
                        displayName = "You"
                    }
                    val white = Color2.white
                    val fontSize = Dimens.sp(13)
                    val lineHeight = Dimens.sp(14)
                    val weight = FontWeight.bold
                    if (!(1.0f > 0.0f)) {
                        Preconditions.requirePrecondition("invalid weight; must be greater than zero")
                    }
                    // The weight of 1.0 gives the name all row width left after the mute badge.
                    TextComponents.text(displayName, WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true), white, fontSize, null, weight, null, 0L, null, lineHeight, 0, false, 2, 0, null, composer, 200064, 3078, 121808)
                    // Each optional badge opens a replace group in both branches and closes it
                    // right after, so the group structure stays the same whether or not the badge
                    // is shown.
                    if (!participant.audioEnabled) {
                        composer.startReplaceGroup(-2002588221)
                        ButtonDefaults2.surface(SizeModifiers.size(modifier, 25f), ArrangementDefaults.circle, Color2.copyAlpha(0.5f, black), 0L, 0.0f, 0.0f, null, CallUiKt.mutedIcon, composer, 12583302, 120)
                    } else {
                        composer.startReplaceGroup(-2035795452)
                    }
                    composer.endGroup(false)
                    // Closes the bottom row node; the later endGroup(true) closes the outer box.
                    composer.endGroup(true)
                    if (participant.speaking) {
                        composer.startReplaceGroup(1418476681)
                        val topStartAligned = boxScope.align(modifier, topStart)
                        val badgePadding = 9f
                        // Speaking badge sits at top start with padding and corner value 9, in the
                        // alert colour at 0.9 alpha.
                        ButtonDefaults2.surface(PaddingModifiers.padding(topStartAligned, badgePadding), ArrangementDefaults.rounded(badgePadding), Color2.copyAlpha(0.9f, ConferenceUiKt.alertColor), 0L, 0.0f, 0.0f, null, CallUiKt.speakingIcon, composer, 12583296, 120)
                    } else {
                        composer.startReplaceGroup(1384961248)
                    }
                    composer.endGroup(false)
                    if (screenSharing) {
                        composer.startReplaceGroup(1418931761)
                        // Sharing badge sits at top center with 9 padding but passes rowPadding
                        // (10) to rounded, unlike the speaking badge which passes 9.
                        ButtonDefaults2.surface(PaddingModifiers.padding(boxScope.align(modifier, Alignment.topCenter), 9f), ArrangementDefaults.rounded(rowPadding), Color2.copyAlpha(0.55f, black), 0L, 0.0f, 0.0f, null, CallUiKt.sharingIcon, composer, 12583296, 120)
                    } else {
                        composer.startReplaceGroup(1384961248)
                    }
                    composer.endGroup(false)
                    if (isLocal) {
                        composer.startReplaceGroup(1419604895)
                        // The camera toggle is shown only on the local participant's tile, wired
                        // to the conference's switch state and handler.
                        ConferenceUiKt.cameraToggle(state.switchState, state.onSwitch, PaddingModifiers.padding(boxScope.align(modifier, Alignment.topEnd), 9f), composer, 0)
                    } else {
                        composer.startReplaceGroup(1384961248)
                    }
                    composer.endGroup(false)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Search row: a weighted text field bound to query, followed by an icon button acting
            // on the handler.
            18 -> {
                val handler = this.firstCapture as QueryHandler
                val query = this.secondCapture as MutableState<Any?>
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val fillWidth = SizeModifiers.fillMaxWidth(BaseModifier.empty, 1.0f)
                    val verticalPadding = 7f
                    val padded = PaddingModifiers.paddingEach(fillWidth, 14f, verticalPadding, 6f, verticalPadding)
                    val centerVertically = Alignment.centerVertically
                    val rowPolicy = BoxLayout.rowMeasurePolicy(Arrangement2.start, centerVertically, composer, 48)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierChain.materialize(padded, composer)
                    val factory = NodeConstants.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposableSlots.setNodeValue(rowPolicy, NodeConstants.measurePolicySetter, composer)
                    ComposableSlots.setNodeValue(localMap, NodeConstants.localMapSetter, composer)
                    ComposableSlots.setCompositeKeyHash(composer, keyHash, NodeConstants.keyHashSetter)
                    ComposableSlots.updateNode(NodeConstants.reuseHook, composer)
                    ComposableSlots.setNodeValue(materialized, NodeConstants.modifierSetter, composer)
                    // The field shows the current query value, which must be a String or the cast
                    // throws.
                    val value = query.getValue() as String
                    var onValueChange = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    // The change callback is remembered once with no key, holding the query state
                    // captured at first composition.
                    if (onValueChange === empty) {
                        onValueChange = ConnectionListener(query, 0)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val function = onValueChange as Function1<*, *>
                    if (!(1.0f > 0.0f)) {
                        Preconditions.requirePrecondition("invalid weight; must be greater than zero")
                    }
                    // Placeholder content is remembered as a composable lambda over query.
                    TextFieldComponents.textField(value, function, WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true), false, false, TextConfig(Color2.white, Dimens.sp(15), null, null, null, 0L, 0, 0L, null, 0, 16777212), null, null, false, 0, 0, null, null, null, null, ComposeLambdas.rememberLambda(1895209153, PlaceholderLambda(query, 7), composer), composer, 196656, 196608, 32728)
                    val changed = composer.changedInstance(handler)
                    var onClick = composer.rememberedValue()
                    // The click callback is rebuilt when the handler instance changes, and it also
                    // captures query.
                    if (changed || onClick === empty) {
                        onClick = ClickActionLambda(27, handler, query)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonComposables.iconButton(onClick as Function0<*>, null, false, null, null, ComposeLambdas.rememberLambda(-662813471, StateContentLambda(query, 3), composer), composer, 196608, 30)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Fills the available size with a constraints-aware box whose content is built from
            // the shape and invitee.
            19 -> {
                val shape = this.firstCapture as ShapeSpec
                val invitee = this.secondCapture as ConferenceInvitee
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    PaddingModifiers.boxWithConstraints(SizeModifiers.fillMaxSize, null, ComposeLambdas.rememberLambda(879112493, ShapedContentLambda(13, shape, invitee), composer), composer, 3078, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Dialog button row: a manage button only when the state allows it, followed by a
            // close button that updates dialogState.
            20 -> {
                val state = this.firstCapture as ConferenceState
                val dialogState = this.secondCapture as MutableState<Any?>
                val composer = p1 as Composer
                val flags = p2 as Int
                val empty = ComposerConstants.EMPTY
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = BaseModifier.empty
                    val rowPolicy = BoxLayout.rowMeasurePolicy(Arrangement2.start, Alignment.top, composer, 0)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierChain.materialize(modifier, composer)
                    val factory = NodeConstants.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposableSlots.setNodeValue(rowPolicy, NodeConstants.measurePolicySetter, composer)
                    ComposableSlots.setNodeValue(localMap, NodeConstants.localMapSetter, composer)
                    ComposableSlots.setCompositeKeyHash(composer, keyHash, NodeConstants.keyHashSetter)
                    ComposableSlots.updateNode(NodeConstants.reuseHook, composer)
                    ComposableSlots.setNodeValue(materialized, NodeConstants.modifierSetter, composer)
                    if (state.canManage()) {
                        composer.startReplaceGroup(-464784145)
                        // Rebuilt when ConferenceManager.instance changes; ReferenceLambda is cast
                        // to KFunction and then to Function0, so it must implement both.
                        val changed = composer.changedInstance(ConferenceManager.instance)
                        var onManage = composer.rememberedValue()
                        if (changed || onManage === empty) {
                            onManage = ReferenceLambda(16)
                            composer.updateRememberedValue(onManage)
                        }
                        ButtonComposables.textButton((onManage as KFunction<*>) as Function0<*>, null, false, null, null, null, CallUiKt.manageLabel, composer, 805306368, 510)
                    } else {
                        composer.startReplaceGroup(-1548742533)
                    }
                    composer.endGroup(false)
                    var onClose = composer.rememberedValue()
                    // The close callback is remembered once; dialogState is captured at first
                    // composition.
                    if (onClose === empty) {
                        onClose = StateUpdater(dialogState, 27)
                        composer.updateRememberedValue(onClose)
                    }
                    ButtonComposables.textButton(onClose as Function0<*>, null, false, null, null, null, CallUiKt.closeLabel, composer, 805306374, 510)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Forwards the story and its dismiss callback with fixed flags.
            21 -> {
                val story = this.firstCapture as ChannelStoryView
                val onDismiss = this.secondCapture as Function0<*>
                val composer = p1 as Composer
                p2 as Int
                ChatComposables.storyView(story, onDismiss, composer, ComposableSlots.updateChangedFlags(1))
            }

            // Label text in the theme's body style and the captured title colour, padded by 18.
            22 -> {
                val colors = this.firstCapture as AdminManagementColors
                val label = this.secondCapture as String
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val style = (composer.consume(ThemeLocal.local) as MaterialThemeLocal).bodyStyle
                    val color = colors.title
                    TextComponents.text(label, PaddingModifiers.padding(BaseModifier.empty, 18f), color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 65528)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Forwards tool state and dismiss callback to the tool dialog with fixed flags.
            23 -> {
                val toolState = this.firstCapture as ToolState
                val onDismiss = this.secondCapture as Function0<*>
                val composer = p1 as Composer
                p2 as Int
                ToolDialogs.toolDialog(toolState, onDismiss, composer, ComposableSlots.updateChangedFlags(1))
            }

            // Quota note: reads the usage snapshot's day key and shows it in padded text.
            24 -> {
                val colors = this.firstCapture as AdminFloatingToolColors
                val usage = this.secondCapture as ReadableState<*>
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val dayKey = (usage.getValue() as UsageSnapshot).dayKey
                    // A blank day key is shown as "today" instead of the key itself.
                    val text = "Resets by Firestore daily quota window: Pacific day. Local day key: " + (if (dayKey.isBlank()) "today" else dayKey) + "."
                    val padded = PaddingModifiers.paddingSymmetric(BaseModifier.empty, 14f, 11f)
                    val fontSize = Dimens.spOf(12.5)
                    val lineHeight = Dimens.sp(17)
                    TextComponents.text(text, padded, colors.text, fontSize, null, null, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 3120, 6, 130032)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Camera result handler: a captured image is passed on with a flag for whether the
            // current mode is video; a null image switches the mode back to camera.
            25 -> {
                val onCaptured = this.firstCapture as (Any) -> Unit
                val mode = this.secondCapture as MutableState<Any?>
                val image = p1 as CapturedImage?
                val bitmap = p2 as Bitmap?
                if (image != null) {
                    // The bitmap may be null and is passed through as given.
                    onCaptured.invoke(CameraViewState2(image, bitmap, (mode.getValue() as app.chat.MediaSource?) == MediaTab.Video))
                } else {
                    // With no image the bitmap argument is ignored.
                    mode.setValue(MediaTab.Camera)
                }
            }

            // Centered box holding a 23-size icon tinted with the captured text colour.
            26 -> {
                val colors = this.firstCapture as AdminFloatingToolColors
                val icon = this.secondCapture as ImageVector
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val center = Alignment.center
                    val modifier = BaseModifier.empty
                    val policy = BoxKt.boxMeasurePolicy(center, false)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierChain.materialize(modifier, composer)
                    val factory = NodeConstants.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposableSlots.setNodeValue(policy, NodeConstants.measurePolicySetter, composer)
                    ComposableSlots.setNodeValue(localMap, NodeConstants.localMapSetter, composer)
                    ComposableSlots.setCompositeKeyHash(composer, keyHash, NodeConstants.keyHashSetter)
                    ComposableSlots.updateNode(NodeConstants.reuseHook, composer)
                    ComposableSlots.setNodeValue(materialized, NodeConstants.modifierSetter, composer)
                    val tint = colors.text
                    IconKt.icon(icon, null, SizeModifiers.size(modifier, 23f), tint, composer, 432, 0)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Forwards the post and its click callback to the card composable with fixed flags.
            27 -> {
                val post = this.firstCapture as Post
                val onClick = this.secondCapture as Function0<*>
                val composer = p1 as Composer
                p2 as Int
                ChatUtils2.postCard(post, onClick, composer, ComposableSlots.updateChangedFlags(1))
            }

            // Writes both longs to their holders in order, first then second.
            28 -> {
                val first = this.firstCapture as LongStateHolder
                val second = this.secondCapture as LongStateHolder
                val firstValue = p1 as Long
                val secondValue = p2 as Long
                first.setLongValue(firstValue)
                second.setLongValue(secondValue)
            }

            else -> {
                // Drag handler: marks the pointer change consumed and moves the offset by delta,
                // bounded on both sides by the measured width.
                val size = this.firstCapture as ReadableState<*>
                val offset = this.secondCapture as FloatState
                val change = p1 as FlightEntry
                val delta = p2 as Float
                change.consume()
                val items = ChatUtils2.items
                // Keep the offset within the width packed in the upper half of the size
                val limit = ((size.getValue() as IntSize).packed shr 32).toInt().toFloat().coerceAtLeast(1.0f)
                // Width 300, offset 280 and delta 50 give 330, stored as 300; a width of 0 still
                // allows a range of -1 to 1 because of coerceAtLeast.
                ChatUtils2.setOffset(offset, (offset.floatValue + delta).coerceIn(-limit, limit))
            }
        }
        return Unit
    }
}
