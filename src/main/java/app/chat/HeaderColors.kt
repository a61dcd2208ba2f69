package app.chat

/** The colours of a profile header row (ContentLambda4 kind 2): the avatar's circle, the handle and the subtitle. */
data class HeaderColors(
    val avatarBackground: Long,
    val titleColor: Long,
    val subtitleColor: Long,
)
