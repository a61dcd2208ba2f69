package app.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

object LatestReleaseCheck {
    /**
     * Returns null unless the request succeeds, versionCode is above this build's and an APK URL
     * is present; the blocking call runs on the IO dispatcher.
     */
    suspend fun check(): AppUpdateInfo? = withContext(Dispatchers.IO) {

        val request = Request.Builder()
            // The manifest's address is a setting (update.manifest.url); the default is the release host's.
            .url(System.getProperty("update.manifest.url", "https://updates.example/android-releases/main/latest.json"))
            .header("Cache-Control", "no-cache")
            .build()

        // use closes the response on every path, including the early null returns.
        ApkInstaller.httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return@withContext null
            val body = response.body?.string().orEmpty()
            // An empty or non-JSON body throws JSONException out of check.
            val json = JSONObject(body)
            // A missing versionCode reads as 0, which is always rejected below.
            val remoteCode = json.optLong("versionCode", 0L)
            val apkUrl = json.optString("apkUrl").trim()
            // 115 is the version code of this build
            if (remoteCode <= 115L || apkUrl.isBlank()) return@withContext null
            AppUpdateInfo(
                versionCode = remoteCode,
                versionName = json.optString("versionName", "1.0").trim().ifBlank { "1.0" },
                apkUrl = apkUrl,
                sha256 = json.optString("sha256").trim(),
                sizeBytes = json.optLong("sizeBytes", 0L),
                releaseNotes = json.optString("releaseNotes").trim(),
                mandatory = json.optBoolean("mandatory", false),
                source = ReleaseSource.GITHUB_APK
            )
        }
    }
}

/** [LatestReleaseCheck.check] as the block AppUtils.runUpdateCheck runs it in (built with its completion slot and kind). */
@Suppress("UNUSED_PARAMETER")
fun LatestReleaseCheck(kind: Int, completion: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Any? =
    { LatestReleaseCheck.check() }
