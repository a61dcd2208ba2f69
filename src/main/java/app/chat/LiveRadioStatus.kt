package app.chat

/**
 * What a wallpaper preview leaves pending, which ClosePreviewAction clears when the preview closes.
 * The first commit only names the type (a state's value); no caller reads a member of it.
 */
class LiveRadioStatus
