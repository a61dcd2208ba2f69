package updater

/** The APK installer under the name AppUtils calls it by (installApk(context, file)). */
typealias UpdateInstaller = app.media.ApkInstaller
