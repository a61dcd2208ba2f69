package app.media

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call

/**
 * A running media download that another thread may cancel: the download publishes its call and
 * its partial file here, and whoever raises [cancelled] first cancels the call and deletes the file.
 */
class DownloadState {
    @JvmField val cancelled = AtomicBoolean(false)
    @JvmField val call = AtomicReference<Call?>(null)
    /** The partial (".download") file while it is being written. */
    @JvmField val file = AtomicReference<File?>(null)

    /** The same partial file, under the name the download worker publishes it by. */
    val tempFile: AtomicReference<File?> get() = file
}
