/*
 * Holds what an in-app update needs: two HTTP clients, a file swap, an installer launch and a
 * snooze timestamp. Both clients cap only connecting, at 30 seconds, and retry on connection
 * failure. installApk depends on the unknown-sources permission. Without it, installApk opens that
 * settings screen and returns false, so the caller has to call it again once the user allows
 * installs.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol

object ApkInstaller {
    /**
     * A read and call timeout of 0 means no limit, so a slow download of any length is never cut
     * off by time.
     */
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .callTimeout(0, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /**
     * Same settings as httpClient, but limited to HTTP/1.1.
     */
    val firebaseStorageClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .callTimeout(0, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(true)
        .protocols(listOf(Protocol.HTTP_1_1))
        .build()

    // Moves source onto target, falling back to copy and delete when rename fails
    @Throws(IOException::class)
    fun replaceWith(source: File, target: File) {
        // The target is deleted first because File.renameTo does not replace an existing file on
        // every platform. If the rename still fails, the copy overwrites the target and the source
        // is then removed.
        target.delete()
        if (!source.renameTo(target)) {
            source.copyTo(target, overwrite = true)
            source.delete()
        }
    }

    fun installApk(context: Context, apk: File): Boolean {
        val canInstall = context.packageManager.canRequestPackageInstalls()
        if (!canInstall) {
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            return false
        }
        // The authority must match a FileProvider declared as "<package>.provider", and the file
        // must lie in its configured paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", apk)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the system installer open the content URI. NEW_TASK is needed
            // because the context may not be an Activity.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    fun snoozeUpdatePrompt(context: Context) {
        // The application context keeps no reference to a screen. apply writes in the background.
        context.applicationContext.getSharedPreferences("quatetix_update_prefs", Context.MODE_PRIVATE)
            .edit()
            .putLong("auto_prompt_snoozed_at", System.currentTimeMillis())
            .apply()
    }
}
