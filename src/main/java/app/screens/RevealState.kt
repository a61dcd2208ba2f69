package app.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A revealed layout's state: [measured] turns true once its content has been measured, and [progress] is the
 * revealed fraction of the content's height (SyncRunner's last kind reports only that much of it).
 */
class RevealState(
    val measured: MutableState<Boolean> = mutableStateOf(false),
    val progress: x2.h1_2 = x2.h1_2(0f),
)
