// Stand-in: firebase-auth's UserProfileChangeRequest (not served here).
package com.google.firebase.auth

import android.net.Uri

class UserProfileChangeRequest internal constructor(
    @JvmField internal val displayName: String?, @JvmField internal val displayNameSet: Boolean,
    @JvmField internal val photoUri: Uri?, @JvmField internal val photoUriSet: Boolean,
) {
    class Builder {
        private var name: String? = null
        private var nameSet = false
        private var photo: Uri? = null
        private var photoSet = false
        fun setDisplayName(name: String?) = apply { this.name = name; nameSet = true }
        fun setPhotoUri(uri: Uri?) = apply { photo = uri; photoSet = true }
        fun build() = UserProfileChangeRequest(name, nameSet, photo, photoSet)
    }
}
