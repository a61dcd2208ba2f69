package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import screens.DraftInput

/** The draft text of each input reading. */
fun mapInputFlow(readings: Flow<DraftInput>): Flow<String> = readings.map { it.text }
