package app.screens

import androidx.compose.runtime.MutableState

/** Whether a dismiss (of the keyboard) is asked for. */
fun isDismissRequested(request: MutableState<Boolean>): Boolean = request.value
