package app.media

/** The upload worker client under the name DeleteSelectedMessages uses. */
typealias Uploader = MediaUploader

/**
 * MediaUploader.uploadFile as a chat's file send calls it (FileMessageSender): the same upload, its
 * arguments under the names that caller gives them, its progress as the part sent (0 to 1).
 */
suspend fun MediaUploader.uploadFile(
    context: android.content.Context, uri: android.net.Uri, displayName: String, mimeType: String, sizeBytes: Long,
    uploadUrl: String, apiKey: String, isVideo: Boolean, fileFieldName: String, onProgress: (Float) -> Unit,
): UploadResult = uploadFile(context, uri, displayName, mimeType, sizeBytes, uploadUrl, apiKey, isVideo, fileFieldName) { sent, total ->
    onProgress(if (total > 0L) sent.toFloat() / total else 0f)
}
