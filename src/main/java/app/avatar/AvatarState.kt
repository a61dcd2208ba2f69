package app.avatar

/** The display picture's state under the name PublicLinkCoroutine's animateAvatar types it by. */
typealias AvatarState = DisplayPictureState
