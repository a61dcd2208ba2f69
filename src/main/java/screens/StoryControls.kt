package screens

/**
 * The story viewer's playback controls as its progress step (ChatTaskLambda kind 14) reads them: a story counts as
 * dismissed once its closed state holds true.
 */
object StoryControls {
    fun isDismissed(closed: x2.c1_2<*>): Boolean = closed.value == true
}

/** Something the progress step sets off when a story's progress runs out: [fire] runs its action. */
class AnimationTrigger(private val action: () -> Unit) {
    fun fire() = action()
}

/** A chat message as the reaction update (ChatTaskLambda kind 19) reads it: its document id. */
interface MessageItem {
    val id: String
}

/** New document ids (a random UUID). */
object IdUtils {
    fun newId(): String = java.util.UUID.randomUUID().toString()
}
