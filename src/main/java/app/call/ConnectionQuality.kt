package app.call

/** Connection quality of a conference, best first; CallManager3 derives it from packet loss and jitter. */
enum class ConnectionQuality {
    Excellent,
    Good,
    Fair,
    Unstable,
    Poor,
}
