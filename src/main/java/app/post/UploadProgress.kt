package app.post

/** A post's upload under way with its progress, as the edited post's entry names it (OnboardingLambda kind 2). */
typealias UploadProgress = app.emoji.Uploading
