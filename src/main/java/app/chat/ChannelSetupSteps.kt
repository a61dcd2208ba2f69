package app.chat

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.channel3.ChannelViewModel
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * ChannelSetupAction's creation: ChannelCreateTransaction writes the channel of [userId] named by [titleState]
 * with [descriptionState], under the public link [nameState] (lower case) when [isPublicState] holds, else under
 * a new private invite code. [onCreate] gets the new channel's id; a refusal (a fourth channel, a taken link)
 * is told in [errorTextState]. [isSubmittingState] holds while it runs.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun createChannel(
    isSubmittingState: MutableState<Boolean>,
    errorTextState: MutableState<String?>,
    context: Context,
    userId: String,
    accessToken: String,
    nameState: MutableState<String>,
    titleState: MutableState<String>,
    descriptionState: MutableState<String>,
    isPublicState: MutableState<Boolean>,
    tagsState: MutableState<String>,
    onCreate: (Any?) -> Unit,
    visibilityState: MutableIntState,
) {
    isSubmittingState.value = true
    errorTextState.value = null
    try {
        val db = FirebaseFirestore.getInstance()
        val isPublic = isPublicState.value
        val slug = if (isPublic) nameState.value.trim().removePrefix("@").lowercase() else ""
        val code = if (isPublic) "" else ChannelViewModel.newInviteCode()
        val id = db.runTransaction<Any?>(
            ChannelCreateTransaction(
                db.document("users/$userId"), if (isPublic) db.document("public_channel_links/$slug") else null,
                if (isPublic) null else db.document("private_channel_links/$code"), userId,
                db.document("channels/${db.collection("channels").document().id}"), titleState.value.trim(),
                descriptionState.value.trim(), "", slug, code, isPublic, db,
            ),
        ).await() as String
        onCreate(id)
    } catch (e: Exception) {
        errorTextState.value = e.message ?: "Could not create the channel"
    } finally {
        isSubmittingState.value = false
    }
}

/**
 * The crop editor's transform started over about [pivot] (PivotResetAction): no rotation, scale 1, no pan, the
 * pivot kept in [pivotState]; the image, its size, crop rectangle and the rest stay as they are.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun updateTransform(
    target: List<*>,
    pivotState: MutableState<Offset>,
    rotationState: MutableIntState,
    widthState: MutableIntState,
    imageState: MutableState<*>,
    heightState: MutableIntState,
    cropRectState: MutableState<*>,
    aspectRatioState: MutableState<*>,
    flipState: MutableState<*>,
    scaleState: MutableFloatState,
    panState: MutableState<*>,
    boundsState: MutableState<*>,
    resultState: MutableState<*>,
    editingState: MutableState<*>,
    pivot: Offset,
) {
    pivotState.value = pivot
    rotationState.intValue = 0
    scaleState.floatValue = 1f
    (panState as MutableState<Any?>).value = Offset.Zero
}
