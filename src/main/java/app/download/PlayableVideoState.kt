package app.download

/** A video being fetched to play (ActionThunk kind 8 stops it): [cancelDownload] stops its download. */
class PlayableVideoState(@JvmField val cancelDownload: () -> Unit)
