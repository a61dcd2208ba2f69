/*
 * Packs three callbacks into one function object chosen by kind. Kind 0 runs when a text field's
 * layout coordinates arrive: it stores them, updates toolbar and handle visibility, syncs the
 * input state and pushes layout geometry to the platform input session. Kind 1 takes a session,
 * loads from the view model's data source and attaches a success listener carrying the given
 * strings. Any other kind logs a write, subscribes to a post feed and runs an optional completion
 * callback. The fields primary through extra hold different types for each kind, so the
 * constructor used must match the kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.ui2

import app.actions.LoadSuccessAction
import app.channel3.ChannelViewModel as ChatViewModel
import app.channel3.SuccessListener as ListenerAdapter
import app.handles.HandleVisibility
import app.input.InputSession
import app.input.OffsetMapper
import app.input.TextValue
import app.layout.LayoutNodeCoordinates
import app.session.SessionInfo
import app.platform.WindowStatus
import app.platform.WindowStatusImpl
import app.press.CoordinateTransformLambda
import app.selection.SelectionController
import app.selection.SelectionGeometry
import app.text.TextRanges

/**
 * The private constructor takes kind first; the first public constructor fixes kind 0, and the
 * second passes its kind through.
 */
class StateUpdateLambda private constructor(
    val kind: Int,
    val owner: Any,
    val flag: Boolean,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val extra: Any?
) : (Any?) -> Unit {

    constructor(
        owner: TextInputState,
        flag: Boolean,
        window: WindowStatus,
        selection: SelectionController,
        value: TextValue,
        offsetMapper: OffsetMapper
    ) : this(0, owner, flag, window, selection, value, offsetMapper)

    constructor(
        viewModel: ChatViewModel,
        first: String?,
        second: String?,
        third: String?,
        flag: Boolean,
        extra: Any?,
        kind: Int
    ) : this(kind, viewModel, flag, first, second, third, extra)

    override operator fun invoke(
        argument: Any?
    ) {
        when (kind) {
            0 -> {
                val state = owner as TextInputState
                val cursorHandleVisible = state.cursorHandleVisible
                val window = primary as WindowStatus
                val selection = secondary as SelectionController
                val value = tertiary as TextValue
                val offsetMapper = extra as OffsetMapper
                val coordinates = argument as LayoutNodeCoordinates
                // The coordinates go onto the state and, when a layout result exists, onto it as
                // inner coordinates, which the session update below requires to be attached.
                state.coordinates = coordinates
                val layoutResult = state.layoutResult()
                if (layoutResult != null) {
                    layoutResult.innerCoordinates = coordinates
                }
                // With flag false, only the coordinates are recorded.
                if (flag) {
                    if (state.handleMode() == HandleMode.Selection) {
                        // The toolbar shows only while the field has focus and its window is
                        // focused.
                        if ((state.focusState.value as Boolean) && (window as WindowStatusImpl).isWindowFocused()) {
                            selection.showToolbar()
                        } else {
                            selection.hideToolbar()
                        }
                        val startVisible = HandleVisibility.isVisible(selection, true)
                        state.startHandleVisible.value = startVisible
                        val endVisible = HandleVisibility.isVisible(selection, false)
                        state.endHandleVisible.value = endVisible
                        // In Selection mode, the cursor handle flag follows whether the selection
                        // is collapsed.
                        cursorHandleVisible.value = TextRanges.isCollapsed(value.selection)
                    } else if (state.handleMode() == HandleMode.Cursor) {
                        cursorHandleVisible.value = HandleVisibility.isVisible(selection, true)
                    }
                    // Syncing happens after the handle updates and before the layout is read again
                    // below.
                    TextFieldKt.syncInputState(state, value, offsetMapper)
                    val currentLayout = state.layoutResult()
                    if (currentLayout != null) {
                        val session = state.inputSession
                        // Geometry goes out only with a session, focus, attached inner coordinates
                        // and known outer coordinates; if any of these is missing, the update is
                        // skipped.
                        if (session != null && state.hasFocus()) {
                            val inner = currentLayout.innerCoordinates
                            if (inner != null && inner.isAttached()) {
                                val outer = currentLayout.outerCoordinates
                                if (outer != null) {
                                    val textLayout = currentLayout.textLayout
                                    val transform = CoordinateTransformLambda(inner, 1)
                                    val visibleBounds = SelectionGeometry.visibleBounds(inner)
                                    val outerBounds = inner.boundsOf(outer, false)
                                    // Only the session that is still registered as current pushes the update.
                                    if ((session.service.currentSession.get() as InputSession?) == session) {
                                        session.platformInput.updateLayout(
                                            value,
                                            offsetMapper,
                                            textLayout,
                                            transform,
                                            visibleBounds,
                                            outerBounds
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val viewModel = owner as ChatViewModel
                val first = primary as String?
                val second = secondary as String?
                val third = tertiary as String?
                val extraText = extra as String?
                val session = argument as SessionInfo
                // invoke returns as soon as the listener is attached; the action runs later, on
                // success.
                val task = viewModel.dataSource().load(1)
                val action = LoadSuccessAction(viewModel, session, first, second, third, flag, extraText)
                task.addOnSuccessListener(ListenerAdapter(9, action))
            }

            else -> {
                val viewModel = owner as ChatViewModel
                val first = primary as String?
                val second = secondary as String?
                val third = tertiary as String?
                val onComplete = extra as Function0<*>?
                // Kind 2 is a channel post write's success step (ProfileFormCoroutine builds it as WorkTask(.., 2)).
                viewModel.logWrites(1L)
                // first must not be null, or the !! throws NullPointerException before onComplete
                // runs.
                viewModel.subscribeToPostFeed(first!!, ChatViewModel.previewText(second, third, null, null), third, flag)
                // onComplete runs only after the subscribe call returns, and is skipped when null.
                onComplete?.invoke()
            }
        }
    }
}
