/*
 * Submit handler for picked media with a caption. It clears the upload-in-progress flag and two
 * string states, then resets the composer states through ListDefaults.resetComposerState. Next, it
 * asks the view model to upload each URI, as a video post when its MIME type starts with "video/"
 * and as a photo post otherwise. Finally, it clears the tagged post in 편집Images and calls 실행.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.channel3.ChannelViewModel
import app.emoji.Post

class ImageAttachmentSubmit(
    val 실행: () -> Unit,
    val 업로드중State: MutableState<Boolean>,
    val 미디어몬도Source: MutableState<String?>,
    val Emission: MutableState<String?>,
    val Selection: MutableState<Boolean>,
    val Send: MutableState<Boolean>,
    val 전송Target: MutableState<Float>,
    val mediaRepoAttempt: MutableState<Boolean>,
    val decodedRef: MutableState<Boolean>,
    val longId: MutableState<Boolean>,
    val composerFlag: MutableState<Boolean>,
    val attachmentFlag: MutableState<Boolean>,
    val inputModeState: MutableState<Boolean>,
    val messageIndex: x2.i1_2,
    val flagState: MutableState<Boolean>,
    val modeState: MutableState<Boolean>,
    val 편집Images: MutableState<Post?>,
    val context: Context,
    val vm: ChannelViewModel,
    val 소스Key: MutableState<Boolean>,
) : (List<Uri>, String) -> Unit {
    override fun invoke(uris: List<Uri>, text: String) {
        업로드중State.value = false
        미디어몬도Source.value = null
        Emission.value = null
        ListDefaults.resetComposerState(
            Selection, Send, 전송Target, mediaRepoAttempt, decodedRef, longId, composerFlag, attachmentFlag,
            inputModeState, messageIndex, flagState, modeState, true
        )
        // The tagged post is captured before the loop because 편집Images is cleared afterward, and
        // every upload call must see the value held at submit time.
        val 편집된list = 편집Images.value
        // only the first attachment carries the caption and the tagged post
        uris.forEachIndexed { index, uri ->
            val contentText = if (index == 0) text else ""
            val 태그PostId = if (index == 0) 편집된list else null
            // A null MIME type, for example an unknown URI, falls through to the photo upload.
            val type = context.getContentResolver().getType(uri)
            // readFlag(소스Key) is evaluated again for each URI, not once per submit.
            if (type != null && type.startsWith("video/")) vm.uploadVideoPost(uri, contentText, context, ListDefaults.readFlag(소스Key), 태그PostId) else vm.uploadPhotoPost(uri, contentText, context, ListDefaults.readFlag(소스Key), 태그PostId, null)
        }
        편집Images.value = null
        // 실행 runs after every upload call has returned. With an empty URI list, the states are
        // still reset and 실행 still runs.
        실행()
    }
}
