package app.call

/** Requests the microphone, and the camera for video, while the call waits for permissions. */
fun requestCallPermissions(permissionLauncher: e.m_2, permissionState: x2.c1_2<CallState>) {
    // Outside the permission phase this does nothing, so a later call cannot show the request
    // again.
    if (permissionState.value.phase != CallStatus.Requesting) return
    // The microphone is always requested, and the camera only for video.
    permissionLauncher.F(buildList { add(android.Manifest.permission.RECORD_AUDIO); if (permissionState.value.isVideo) add(android.Manifest.permission.CAMERA) }.toTypedArray())
}

/** Requests the microphone, and the camera for video, while the conference waits for permissions. */
fun requestConferencePermissions(permissionLauncher: e.m_2, permissionState: x2.c1_2<ConferenceState>) {
    if (permissionState.value.phase != CallDirection.Permission) return
    permissionLauncher.F(buildList { add(android.Manifest.permission.RECORD_AUDIO); if (permissionState.value.isVideo) add(android.Manifest.permission.CAMERA) }.toTypedArray())
}
