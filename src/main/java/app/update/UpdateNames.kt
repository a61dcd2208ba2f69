package app.update

/** The release the ranged APK download (app.imageloader.downloadApk) fetches. */
typealias UpdateInfo = app.media.AppUpdateInfo

/** The downloader whose client and file move the APK download uses (update.UpdateDownloader). */
typealias UpdateDownloader = update.UpdateDownloader
