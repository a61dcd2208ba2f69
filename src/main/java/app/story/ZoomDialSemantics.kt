/*
 * Fills a semantics scope for the camera zoom dial from the zoom value, range and flags captured
 * at construction. The zoom and camera state holders are passed on to the progress setter and the
 * custom action, so those act on live state rather than on the captured values.
 */
package app.story

import app.semantics.CustomAction
import app.semantics.RangeInfo
import app.semantics.SemanticsActionKeys
import app.semantics.SemanticsHelper
import app.semantics.SemanticsKeys
import app.semantics.SemanticsScope
import app.state2.StateHolder
import app.chat.StateAction

/**
 * Semantics of the camera zoom dial: description, value text, range,
 * progress action and one custom action.
 */
class ZoomDialSemantics(
    val zoomValue: Float,
    val zoomMin: Float,
    val zoomMax: Float,
    val isEnabled: Boolean,
    val isLocked: Boolean,
    val zoomState: StateHolder<Float>,
    val cameraState: x2.c1_2<*>,
) : (SemanticsScope) -> Unit {

    override fun invoke(scope: SemanticsScope) {
        SemanticsHelper.setContentDescription(scope, "Camera zoom dial")
        // The state description is zoomValue formatted by ComposeFormHelper.formatZoom, and the
        // range info below reports the raw value.
        val r = ComposeFormHelper.formatZoom(zoomValue)
        scope.set(
            SemanticsKeys.stateDescription,
            r,
        )
        // The range spans zoomMin..zoomMax with steps 0. If zoomMin is above zoomMax, the Kotlin
        // range is empty.
        SemanticsHelper.setRangeInfo(
            scope,
            RangeInfo(
                value = zoomValue,
                valueRange = zoomMin..zoomMax,
                steps = 0,
            ),
        )
        // The dial is marked disabled when it is either not enabled or locked. The progress action
        // is still set afterwards and receives both flags itself.
        if (!isEnabled || isLocked) SemanticsHelper.disable(scope)
        SemanticsHelper.setProgressAction(
            scope,
            ZoomProgressSetter(
                zoomMin,
                zoomMax,
                isEnabled,
                isLocked,
                zoomState,
            ),
        )
        // The only custom action is a StateAction built from cameraState with case 12.
        val r2 =
            listOf(CustomAction(
                StateAction(cameraState, 12),
            ))
        scope.set(
            SemanticsActionKeys.customActions,
            r2,
        )
    }
}
