package app.story

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Publishing a story to one of the account's channels [own]: the returned action picks a photo or
 * video; with several channels the user chooses one; the repository's uploadStory publishes it,
 * told as the first commit's PostSubmitCoroutine tells it ("Story posted", or the failure's words).
 */
@Composable
fun rememberStoryPublisher(repository: StoryRepository, own: List<StoryChannel>): () -> Unit {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val picked = remember { mutableStateOf<Uri?>(null) }
    val posting = remember { mutableStateOf(false) }
    val publish = { channel: StoryChannel, uri: Uri ->
        picked.value = null
        posting.value = true
        // On the main thread, where its toasts go.
        scope.launch(Dispatchers.Main) {
            try {
                repository.uploadStory(context, channel.id, uri, "", null) {}
                Toast.makeText(context, "Story posted", Toast.LENGTH_SHORT).show()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(context, e.message ?: "Could not post story. Try again.", Toast.LENGTH_LONG).show()
            } finally {
                posting.value = false
            }
        }
        Unit
    }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) own.singleOrNull()?.let { publish(it, uri) } ?: run { picked.value = uri }
    }
    picked.value?.let { uri ->
        AlertDialog(
            onDismissRequest = { picked.value = null },
            title = { Text("Post to") },
            text = { Column { own.forEach { channel -> TextButton(onClick = { publish(channel, uri) }) { Text(channel.name) } } } },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { picked.value = null }) { Text("Cancel") } },
        )
    }
    return { if (!posting.value) picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)) }
}
