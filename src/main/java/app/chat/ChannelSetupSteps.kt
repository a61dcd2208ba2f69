package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.channel3.ChannelViewModel
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * ChannelSetupAction's creation (the new channel flow's Create): ChannelCreateTransaction writes the channel of
 * [userId] named by [nameState] with [descriptionState] and the photo of [photoState] (inline, as avatarDataUrl),
 * under the public link [linkState] (lower case) when [isPublicState] holds, else under a new private invite code.
 * [onCreate] gets the new channel's id; a refusal (a fourth channel, a taken link) is told in [errorTextState].
 * [isSubmittingState] holds while it runs.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun createChannel(
    isSubmittingState: MutableState<Boolean>,
    errorTextState: MutableState<String?>,
    context: Context,
    userId: String,
    linkPrefix: String,
    nameState: MutableState<String>,
    descriptionState: MutableState<String>,
    photoState: MutableState<Uri?>,
    isPublicState: MutableState<Boolean>,
    linkState: MutableState<String>,
    onCreate: (Any?) -> Unit,
    ownedCountState: MutableIntState,
) {
    isSubmittingState.value = true
    errorTextState.value = null
    try {
        val db = FirebaseFirestore.getInstance()
        val isPublic = isPublicState.value
        val slug = if (isPublic) linkState.value.trim().removePrefix("@").lowercase() else ""
        val code = if (isPublic) "" else ChannelViewModel.newInviteCode()
        val photo = photoState.value?.let { withContext(Dispatchers.IO) { photoDataUrl(context, it) } }.orEmpty()
        val id = db.runTransaction<Any?>(
            ChannelCreateTransaction(
                db.document("users/$userId"), if (isPublic) db.document("public_channel_links/$slug") else null,
                if (isPublic) null else db.document("private_channel_links/$code"), userId,
                db.document("channels/${db.collection("channels").document().id}"), nameState.value.trim(),
                descriptionState.value.trim(), photo, slug, code, isPublic, db,
            ),
        ).await() as String
        onCreate(id)
    } catch (e: Exception) {
        errorTextState.value = e.message ?: "Could not create the channel"
    } finally {
        isSubmittingState.value = false
    }
}

/** The picked photo as a small JPEG data: URL (at most 256 px a side), or "" when it cannot be read. */
private fun photoDataUrl(context: Context, uri: Uri): String = runCatching {
    val bitmap = context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }!!
    val scale = 256f / maxOf(bitmap.width, bitmap.height)
    val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true) else bitmap
    val bytes = ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
    "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
}.getOrDefault("")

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

/** The picked channel photo as this flow stores it (a small JPEG data: URL), for ChatMessageUtils.createChannel. */
internal fun channelPhotoDataUrl(context: Context, uri: Uri): String = photoDataUrl(context, uri)
