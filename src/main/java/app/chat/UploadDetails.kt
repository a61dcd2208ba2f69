package app.chat

/**
 * The picked file's details as a pending saved upload keeps them (SavedPendingUpload.details):
 * the same display name, MIME type and size that ChatFileDetails holds for a chat file; the
 * persisted form (PersistentSavedUpload) keeps the name and type as its fileName and mimeType.
 */
typealias UploadDetails = ChatFileDetails
