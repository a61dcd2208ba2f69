package app.chat

import androidx.compose.runtime.MutableState

/**
 * Clears the input when it hides (app.story.AnimationState.syncFlags): the keyboard hides, the focus clears and both
 * input flags go down.
 */
fun clearInput(keyboard: m4.t2_2, focus: q3.l, secondaryFlag: MutableState<Boolean>, primaryFlag: MutableState<Boolean>) {
    keyboard.hide()
    focus.clearFocus(true)
    secondaryFlag.value = false
    primaryFlag.value = false
}
