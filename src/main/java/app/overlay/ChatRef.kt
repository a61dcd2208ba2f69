package app.overlay

import androidx.compose.runtime.Composer

/** An overlay that draws a state (app.story.ComposeLambda4 kind 6 restarts it); nothing in the app builds one. */
interface ChatRef {
    fun render(state: ChatRefState, composer: Composer, changed: Int)
}

/** The state a ChatRef draws. */
interface ChatRefState
