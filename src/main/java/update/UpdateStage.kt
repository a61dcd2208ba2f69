package update

/**
 * What the update dialog shows. AppUtils.UpdateDialog picks titles and actions by ordinal in this
 * order: Checking, UpToDate, Error, Available, Downloading, AwaitingPermission.
 */
enum class UploadResult { Checking, UpToDate, Error, Available, Downloading, AwaitingPermission }

/** The readable name of the stage (UploadResult, as the update screen and the downloader name it). */
typealias UpdateStage = UploadResult
