package update

/**
 * What the update dialog shows. AppUtils.UpdateDialog picks titles and actions by ordinal in this
 * order: Checking, UpToDate, Error, Available, Downloading, AwaitingPermission.
 */
enum class UpdateStage { Checking, UpToDate, Error, Available, Downloading, AwaitingPermission }
