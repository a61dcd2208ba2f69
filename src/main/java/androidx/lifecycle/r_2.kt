package androidx.lifecycle

import android.webkit.MimeTypeMap
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import app.story.FileFetchSource
import app.story.MediaSourceSpec
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks run in a scope (with withContext or launch), by kind. 1: the story camera's effect on its camera's
 * bind error (app.chat.CameraViewState, keyed by the error): a new error shows as the screen's message. 2: the IO half of a story media
 * fetch (FileFetchSource kind 0): the media of the [MediaSourceSpec] is read once through its data
 * source into its decoder directory, and that file is fetched (FileFetchSource kind 1). 4: DataStore's data flow
 * drops the states that are not newer than the one it started from (app.bringintoview.ScopedTaskLambda kind 13). 11: the selection
 * container's cursor handle follows its selection (TextSelectionHelpers). 18: a display picture opening
 * (AvatarComposables, keyed by its request) puts the input away: focus [a] cleared, keyboard [b] hidden.
 */
class r_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Any? {
    constructor(a: Any?, completion: Continuation<*>?, kind: Int) : this(a, null, completion, kind)

    override suspend fun invoke(scope: Any?): Any? = when (kind) {
        1 -> {
            val error = (a as app.chat.CameraViewState).errorMessage.value
            @Suppress("UNCHECKED_CAST")
            if (error != null) (b as androidx.compose.runtime.MutableState<String?>).value = error
            Unit
        }
        2 -> {
            val spec = (a as FileFetchSource).file as MediaSourceSpec
            val file = decodedFile(spec)
            FileFetchSource(file, 1).a()
        }
        4 -> scope is l6.d_2 && scope.a <= (a as l6.v0_2).a
        // The selection container's effect on a change of its selection's collapsed state: the cursor handle
        // shows for a collapsed selection and goes away for a range (the range has its own handles).
        11 -> {
            @Suppress("UNCHECKED_CAST")
            (b as androidx.compose.runtime.MutableState<Any?>).value = (a as androidx.compose.ui.text.input.TextFieldValue).selection.collapsed
            Unit
        }
        18 -> {
            app.chat.AppActions.dismissInput(b as m4.t2_2, a as q3.l)
            Unit
        }
        else -> throw IllegalStateException("r_2 kind $kind")
    }

    private fun decodedFile(spec: MediaSourceSpec): File {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(spec.mimeType)
        val name = Integer.toHexString(spec.uri.toString().hashCode()) + (if (extension != null) ".$extension" else "")
        val target = File(spec.decoderDirectory, name)
        if (target.isFile && target.length() > 0L) return target
        spec.decoderDirectory.mkdirs()
        val part = File(spec.decoderDirectory, "$name.part")
        val source = spec.factory.createDataSource()
        try {
            source.open(DataSpec(spec.uri))
            part.outputStream().use { out ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = source.read(buffer, 0, buffer.size)
                    if (read == C.RESULT_END_OF_INPUT) break
                    out.write(buffer, 0, read)
                }
            }
        } finally {
            source.close()
        }
        part.renameTo(target)
        return target
    }
}
