package app.avatar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The full-screen display picture (AvatarComposables.displayPicture draws it): the open [request], whether it
 * shows ([visible]), and the id of the request picked for editing ([selectedId]; CallActionReference kinds
 * 26 dismiss and 27 edit set it). Each request opened gets the next [requestCounter] as its id.
 */
class DisplayPictureState {
    val request: MutableState<DisplayPictureRequest?> = mutableStateOf(null)
    val visible: MutableState<Boolean> = mutableStateOf(false)
    var selectedId: Long? = null
    val requestCounter: MutableState<Long> = mutableStateOf(0L)

    /** Whether the picture is shown (it animates open while true and closed once false). */
    fun isOpen(): Boolean = visible.value

    /** Editing is offered while a request is open and shown. */
    fun canEdit(): Boolean = visible.value && request.value != null
}

/** The display picture's state under the name the avatar tap's open step (ActionLambda7's last case) types it by. */
typealias DisplayPictureController = DisplayPictureState
