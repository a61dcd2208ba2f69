package app.prefs

import androidx.lifecycle.ViewModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

/** A document listed by id. */
data class DocumentItem(val id: String)

/** A user's session on one document: open until closed. */
data class DocumentSession(val documentId: String, val isOpen: Boolean = true)

/** The open document session of each user, by uid. */
object ActiveDocuments {
    val sessions: MutableMap<String, DocumentSession> = ConcurrentHashMap()
}

/** The capture screen's modes. */
enum class CaptureMode { Camera, Video }

/** The capture screen's state: whether it records video. */
class CaptureViewModel : ViewModel() {
    val isVideoMode = MutableStateFlow(false)
}

/** A form field's configuration: its type picks the formatter (SettingsStore.formatterFor). */
data class FieldConfig(val type: String)

/** A value the user set for a field by hand; a field with one is not reformatted. */
data class FieldOverride(val value: String)
