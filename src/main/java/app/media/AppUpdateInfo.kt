package app.media

/**
 * A release newer than this build, as LatestReleaseCheck reads it from latest.json. Java screens
 * (UpdateScreen, ScreenItemLambda) read the fields directly.
 */
data class AppUpdateInfo(
    @JvmField val versionCode: Long,
    @JvmField val versionName: String,
    @JvmField val apkUrl: String,
    @JvmField val sha256: String,
    @JvmField val sizeBytes: Long,
    @JvmField val releaseNotes: String,
    @JvmField val mandatory: Boolean,
    @JvmField val source: ReleaseSource
) {
    /** A required update (AppUtils's name for [mandatory]). */
    val required: Boolean get() = mandatory

    /** The APK's size in bytes (the download's name for [sizeBytes]); 0 or less when unknown. */
    val apkSizeBytes: Long get() = sizeBytes
}

/** Where a release's APK comes from. */
enum class ReleaseSource { GITHUB_APK, GOOGLE_PLAY }
