package app.avatar

/**
 * The restart lambdas of AvatarComposables.displayPicture: kind 0 is registered where no request is open
 * (the early return), kind 1 after the picture was drawn; both draw it again for the same [state].
 */
class DisplayPictureRestart(
    private val state: DisplayPictureState,
    private val changed: Int,
    private val kind: Int,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, ignored: Int) {
        AvatarComposables.displayPicture(state, composer, x2.j_2.G(changed or 1))
    }
}
