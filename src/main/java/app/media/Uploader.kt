package app.media

/** The upload worker client under the name DeleteSelectedMessages uses. */
typealias Uploader = MediaUploader
