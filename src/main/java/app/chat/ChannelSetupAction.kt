/*
 * Two click handlers for Compose screens. ChannelSetupAction checks a public channel's name and
 * link status, writing a message into errorTextState and stopping at the first failure; otherwise
 * it launches createChannel on the given scope with all of its state holders. PivotResetAction
 * moves the pivot to Offset(0.5f, 0.5f) and then reapplies updateTransform with the full set of
 * crop and transform states.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.emoji.isNameReserved
import app.chat.UsernameStatus as LinkStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bare.J3 as j3

class ChannelSetupAction(
    private val coroutineScope: CoroutineScope,
    private val isSubmittingState: MutableState<Boolean>,
    private val isPublicState: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val errorTextState: MutableState<String?>,
    private val linkStatusState: MutableState<LinkStatus>,
    private val context: Context,
    private val userId: String,
    private val linkPrefix: String,
    private val descriptionState: MutableState<String>,
    private val photoState: MutableState<Uri?>,
    private val linkState: MutableState<String>,
    private val onCreate: (Any?) -> Unit,
    private val ownedCountState: MutableIntState
) : () -> Unit {
    override fun invoke() {

        // A submission already in progress makes the click a no-op. This class only reads the flag
        // and hands the same state on to createChannel.
        if (isSubmittingState.value) return

        val isPublic = isPublicState.value

        if (isPublic) {
            val valid = isNameReserved(
                nameState.value
            )

            // A false result from isNameReserved rejects a public name before the link check runs.
            // Private channels skip both checks and go straight to creation.
            if (!valid) {
                errorTextState.value =
                    "This public channel name is reserved or not allowed."
                return
            }
        }

        if (isPublicState.value) {
            // Any status other than Available blocks creation, including one that is still being
            // checked. Neither check clears errorTextState, so an earlier message is not removed
            // by this class.
            if (linkStatusState.value != LinkStatus.Available) {
                errorTextState.value = "Choose an available public link"
                return
            }
        }

        // invoke returns at once because creation runs in the coroutine, and cancelling
        // coroutineScope stops it.
        coroutineScope.launch {
            createChannel(
                isSubmittingState,
                errorTextState,
                context,
                userId,
                linkPrefix,
                nameState,
                descriptionState,
                photoState,
                isPublicState,
                linkState,
                onCreate,
                ownedCountState
            )
        }
    }
}

class PivotResetAction(
    private val pivotState: MutableState<Offset>,
    private val target: j3.v_2,
    private val rotationState: MutableIntState,
    private val widthState: MutableIntState,
    private val imageState: MutableState<*>,
    private val heightState: MutableIntState,
    private val cropRectState: MutableState<*>,
    private val aspectRatioState: MutableState<*>,
    private val flipState: MutableState<*>,
    private val scaleState: MutableFloatState,
    private val panState: MutableState<*>,
    private val boundsState: MutableState<*>,
    private val resultState: MutableState<*>,
    private val editingState: MutableState<*>
) : () -> Unit {
    override fun invoke() {
        // Re-center the pivot before applying the transform
        pivotState.value = Offset(0.5f, 0.5f)
        // The pivot is passed both as its state and as the value just written, so both describe
        // the centre.
        updateTransform(
            target,
            pivotState,
            rotationState,
            widthState,
            imageState,
            heightState,
            cropRectState,
            aspectRatioState,
            flipState,
            scaleState,
            panState,
            boundsState,
            resultState,
            editingState,
            pivot = pivotState.value
        )
    }
}
