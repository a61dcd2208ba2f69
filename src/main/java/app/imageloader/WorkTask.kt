/*
 * Helpers that push data into Compose state, DataStore preferences and view-model flows, plus
 * image I/O for Lottie assets, cached downloads and aspect ratios. Local images are read through
 * openSource, which accepts a Uri, a File or a string. readImageAspectRatio opens that source
 * twice, once for the bitmap bounds and once for the EXIF tag. replaceChannelItem goes through a
 * compare-and-set retry loop, so concurrent writers to the item list do not lose updates.
 */
package app.imageloader

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.exifinterface.media.ExifInterface
import app.channel3.ChannelViewModel
import app.channel3.loadItemsChunk
import app.feed.FeedState
import app.feed.collectSourceUpdates
import app.feed.collectStateUpdates
import app.model.ChannelItem
import app.model.ChannelSelection
import app.model.PreferenceWriter
import app.prefs.ActiveDocuments
import app.prefs.CaptureMode
import app.prefs.CaptureViewModel
import app.prefs.DocumentItem
import app.prefs.DocumentSession
import app.prefs.FieldConfig
import app.prefs.FieldOverride
import app.emoji.SettingsStore
import app.screens.isDismissRequested
import app.source.FeedSource
import app.update.DisplayOption
import app.update.ItemSharing
import app.update.UpdateDownloader
import app.update.UpdateInfo
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.utils.Logger
import com.airbnb.lottie.utils.Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.Request

fun loadCompositionImages(
    composition: LottieComposition,
    context: Context,
    imageAssetsFolder: String?,
) {
    // Each asset is tried as an inline data URL first, then as a file under imageAssetsFolder. An
    // asset that already has a bitmap is skipped by both paths.
    for (asset in composition.images.values) {
        val fileName = asset.fileName
        // Inline images are stored as base64 data URLs
        if (asset.bitmap == null && fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
            try {
                // Everything after the first comma is taken as the payload, so for
                // "data:image/png;base64,XXXX" only "XXXX" is decoded.
                val encoded = fileName.substring(fileName.indexOf(',') + 1)
                val bytes = Base64.decode(encoded, Base64.DEFAULT)
                val options = BitmapFactory.Options()
                options.inScaled = true
                options.inDensity = 160
                asset.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            } catch (e: IllegalArgumentException) {
                Logger.warning("data URL did not have correct base64 format.", e)
            }
        }
        // This also runs when inline decoding failed and left the bitmap null. The folder string
        // is concatenated directly with the file name, so it needs its own trailing separator.
        if (asset.bitmap == null && imageAssetsFolder != null) {
            val stream =
                try {
                    context.assets.open(imageAssetsFolder + fileName)
                } catch (e: IOException) {
                    Logger.warning("Unable to open asset.", e)
                    // An asset that cannot be opened is skipped, and the loop moves on to the next
                    // asset.
                    continue
                }
            val bitmap =
                try {
                    val options = BitmapFactory.Options()
                    options.inScaled = true
                    options.inDensity = 160
                    stream.use { BitmapFactory.decodeStream(it, null, options) }
                } catch (e: IllegalArgumentException) {
                    Logger.warning("Unable to decode image.", e)
                    null
                }
            if (bitmap != null) {
                // The decoded bitmap goes through resizeBitmapIfNeeded with the asset's declared
                // width and height before it is stored.
                asset.bitmap = Utils.resizeBitmapIfNeeded(bitmap, asset.width, asset.height)
            }
        }
    }
}

fun dismissKeyboardIfRequested(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    request: MutableState<Boolean>,
) {
    // Focus is cleared and the keyboard hidden only when isDismissRequested returns true.
    if (isDismissRequested(request)) {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}

fun CoroutineScope.startFeedCollectors(
    source: FeedSource,
    state: FeedState,
): Job {
    // UNDISPATCHED runs each collector in the caller's thread until its first suspension. Only the
    // second job is returned, so cancelling that job leaves this first collector running in the
    // scope.
    launch(start = CoroutineStart.UNDISPATCHED) { collectSourceUpdates(source, state) }
    return launch(start = CoroutineStart.UNDISPATCHED) { collectStateUpdates(source, state) }
}

fun completeDialogTransitions(
    transitionsInProgress: State<Set<m9.m_2>>,
    dialogNavigator: n9.n_2,
    dialogsToDispose: List<m9.m_2>,
) {
    for (entry in transitionsInProgress.value) {
        // An entry is passed to b().b only if it is absent from both b().e and dialogsToDispose.
        if (!dialogNavigator.b().e.value.contains(entry) && !dialogsToDispose.contains(entry)) {
            dialogNavigator.b().b(entry)
        }
    }
}

fun MutablePreferences.saveNonBlankStrings(
    key: Preferences.Key<Set<String>>,
    values: Set<String>,
) {
    // Blank entries are dropped before saving, so {"a", " ", ""} is stored as {"a"}.
    this[key] = values.filter { !it.isBlank() }.toSet()
}

fun prefillFromPair(
    defaults: Pair<String, String>,
    first: MutableState<String>,
    second: MutableState<String>,
) {
    // Defaults only fill empty fields, so text the user already entered is never overwritten, and
    // a blank default never replaces anything.
    if (first.value.isBlank() && !defaults.first.isBlank()) {
        first.value = defaults.first
    }
    if (second.value.isBlank() && !defaults.second.isBlank()) {
        second.value = defaults.second
    }
}

fun MutablePreferences.saveLong(
    key: Preferences.Key<Long>,
    value: Long,
) {
    this[key] = value
}

fun hideKeyboard(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    activity: Activity?,
) {
    // Passing true forces focus to clear even where a focus target would otherwise keep it.
    focusManager.clearFocus(true)
    keyboardController?.hide()
    // Without an activity, only the keyboard controller's hide is attempted.
    val window = activity?.window ?: return
    WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
}

fun submitInput(
    viewModel: ChannelViewModel,
    context: Context,
    text: State<String>,
) {
    viewModel.submitInput(context, text.value)
}

fun <T> clearSelectedUri(
    uri: Uri,
    selectedUri: MutableState<Uri?>,
    related: MutableState<T?>,
) {
    // State is cleared only when the removed Uri is the selected one, and the related value is
    // cleared along with it.
    if (selectedUri.value == uri) {
        selectedUri.value = null
        related.value = null
    }
}

fun applyCaptureMode(
    viewModel: CaptureViewModel,
    onCameraModeChange: (Boolean) -> Unit,
    mode: State<CaptureMode>,
) {
    viewModel.isVideoMode.value = mode.value == CaptureMode.Video
    // Camera mode also reports false to the callback. For other modes only the video flag is
    // updated.
    if (mode.value == CaptureMode.Camera) {
        onCameraModeChange(false)
    }
}

fun normalizeReversedSelection(
    value: TextFieldValue,
    isFocused: State<Boolean>,
    onValueChange: State<(TextFieldValue) -> Unit>,
) {
    // A focused field is left alone, so the user's selection direction is kept while they edit.
    if (!isFocused.value) {
        val selection = value.selection
        if (!selection.collapsed && selection.reversed) {
            val start = selection.start
            val end = selection.end
            // A reversed selection such as TextRange(7, 2) is rewritten as TextRange(2, 7).
            onValueChange.value(value.copy(selection = TextRange(minOf(start, end), maxOf(start, end))))
        }
    }
}

fun requestContactsPermissionOnce(
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    isGranted: State<Boolean>,
    requested: MutableState<Boolean>,
) {
    if (!isGranted.value && !requested.value) {
        // The flag is set before launching, so later calls do not relaunch the request while it is
        // pending or after it is denied.
        requested.value = true
        launcher.launch("android.permission.READ_CONTACTS")
    }
}

fun <T, K> retainExistingSelection(
    items: List<T>,
    keyOf: (T) -> K,
    selected: MutableState<Set<K>>,
) {
    val keys = items.map(keyOf).toSet()
    // Selected keys missing from the current items are dropped and no keys are added. For example,
    // a selection {a, c} with items keyed a and b becomes {a}.
    selected.value = selected.value intersect keys
}

fun selectWalletTitle(
    onTitle: (String, Boolean, Boolean) -> Unit,
    isWalletMode: State<Boolean>,
    route: State<String>,
) {
    // Wallet mode wins over the route, so the full-activity title appears only outside wallet
    // mode.
    if (isWalletMode.value) {
        onTitle("Investment Wallet", true, true)
    } else if (route.value == "invest_full_activity") {
        onTitle("Full activity", true, false)
    } else {
        onTitle("Investment Wallet", false, false)
    }
}

fun applyFieldFormatting(
    override: FieldOverride?,
    config: FieldConfig?,
    text: MutableState<String>,
) {
    // An override disables formatting entirely. A missing config looks up a formatter for the
    // empty type.
    if (override == null) {
        val formatter = SettingsStore.formatterFor(config?.type ?: "")
        if (formatter != null) {
            val formatted = formatter.format(text.value).toString()
            // State is written only when formatting changed the text, which avoids extra
            // recompositions when the text is already formatted.
            if (text.value != formatted) {
                text.value = formatted
            }
        }
    }
}

fun cacheRemoteImage(
    context: Context,
    url: String,
): Result<Unit> =
    runCatching {
        val file = SettingsStore.cachedImageFile(context, url)
        // The download is skipped when the cache file exists and is non-empty, or when no cache
        // file is resolved. Any exception ends up in the returned Result instead of being thrown.
        if (file != null && !(file.exists() && file.length() > 0L)) {
            // Write to a temporary file first so a partial download never replaces the cache entry
            val tempFile = File(file.parentFile, file.name + ".tmp")
            URL(url).openStream().use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            // An empty download is discarded, so the cache check above keeps treating the URL as
            // not yet cached.
            if (tempFile.length() > 0L) {
                tempFile.renameTo(file)
            } else {
                tempFile.delete()
            }
        }
    }

fun readImageAspectRatio(
    source: Any?,
    context: Context,
): Float? =
    runCatching {
        val options = BitmapFactory.Options()
        // Only the dimensions are read into outWidth and outHeight, and no pixels are allocated.
        options.inJustDecodeBounds = true
        // The stream is consumed by this decode, which is why the EXIF read below opens the source
        // again.
        context.openSource(source)?.use { BitmapFactory.decodeStream(it, null, options) }
        // An unreadable or unsupported source leaves the dimensions non-positive, which gives
        // null.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            null
        } else {
            val orientation =
                context.openSource(source)?.use { ExifInterface(it).getAttributeInt("Orientation", 1) } ?: 1
            // EXIF orientations 5 to 8 are rotated by 90 degrees, so width and height swap
            val swapped = orientation == 6 || orientation == 8 || orientation == 5 || orientation == 7
            // For example, 4000x3000 stored with orientation 6 gives 3000 / 4000 = 0.75.
            val ratio =
                (if (swapped) options.outHeight else options.outWidth).toFloat() /
                    (if (swapped) options.outWidth else options.outHeight)
            if (ratio.isFinite() && ratio > 0f) ratio else null
        }
    }.getOrNull()

fun closeDocumentSession(
    session: DocumentSession?,
    uid: String,
    documents: State<List<DocumentItem>>,
) {
    // Nothing happens for a null or closed session.
    val active = session?.takeIf { it.isOpen } ?: return
    val documentId = active.documentId
    if (documents.value.any { it.id == documentId }) {
        val sessions = ActiveDocuments.sessions
        val current = sessions[uid]
        // The shared entry for uid is removed only if it still refers to this same open document.
        // An entry that was replaced by another document is kept.
        if (current != null && current.isOpen && current.documentId == documentId) {
            sessions.remove(uid)
        }
    }
}

fun clearRemovedSelection(
    removedId: String,
    removedIds: Set<String>,
    selection: MutableState<ChannelSelection?>,
) {
    val id = selection.value?.id
    // The selection is cleared if its id matches the single removed id or any id in the removed
    // set.
    if (id != null && (id == removedId || removedIds.contains(id))) {
        selection.value = null
    }
}

fun shareItem(
    context: Context,
    target: String,
    item: ChannelItem,
) = ItemSharing.share(context, target, item.displayName?.takeIf { !it.isBlank() } ?: item.uid)

fun CoroutineScope.loadInChunks(
    entries: LinkedHashMap<String, Any?>,
    viewModel: ChannelViewModel,
) {
    // For example, 25 keys give chunks of 10, 10 and 5, each loaded in its own concurrently
    // launched coroutine.
    for (chunk in entries.keys.chunked(10)) {
        launch { loadItemsChunk(viewModel, chunk, entries) }
    }
}

fun replaceChannelItem(
    viewModel: ChannelViewModel,
    uid: String,
    updated: ChannelItem,
) {
    viewModel.items.replaceItemByUid(uid, updated)
}

fun updateChannelField(
    viewModel: ChannelViewModel,
    key: String,
    value: String,
) {
    viewModel.updateField(key, value)
    // The field update runs first, then lastValue records the value that was just applied.
    viewModel.lastValue.value = value
}

fun applyDisplayOption(
    viewModel: ChannelViewModel,
    option: DisplayOption,
    key: String,
): Unit? {
    viewModel.selectedOption.value = option.value
    // The in-memory selection is already updated at this point. A null return means only that the
    // preference could not be persisted for lack of a context.
    val context = viewModel.appContext ?: return null
    PreferenceWriter.write(context, key, option.value)
    return Unit
}

private fun MutableStateFlow<List<ChannelItem>>.replaceItemByUid(
    uid: String,
    updated: ChannelItem,
) {
    // The list is rebuilt from a snapshot, and the loop retries if another writer changed the flow
    // in the meantime. Every item with the matching uid is replaced.
    do {
        val current = value

        val updatedList =
            current.map {
                if (it.uid == uid) updated else it
            }
    } while (!compareAndSet(current, updatedList))
}

@Throws(FileNotFoundException::class)
fun Context.openSource(source: Any?): InputStream? =
    when (source) {
        is Uri -> contentResolver.openInputStream(source)
        is File -> if (source.isFile) source.inputStream() else null
        is String -> {
            // A string that cannot be parsed, or has no recognised scheme (such as "/tmp/a.png"),
            // is treated as a file path.
            val uri = runCatching { Uri.parse(source) }.getOrNull()
            val scheme = uri?.scheme
            if (scheme == ContentResolver.SCHEME_CONTENT || scheme == ContentResolver.SCHEME_FILE || scheme == "android.resource") {
                // content, file and android.resource URIs are opened through the ContentResolver,
                // which may throw FileNotFoundException.
                uri?.let { contentResolver.openInputStream(it) }
            } else {
                val file = File(source)
                if (file.isFile) file.inputStream() else null
            }
        }

        else -> null
    }
