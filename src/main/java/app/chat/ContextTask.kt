/*
 * Suspending action that asks the view model to load cached stats with the stored context.
 */
package app.chat

import android.content.Context
import app.channel3.ChannelViewModel

class ContextTask(private val service: ChannelViewModel, private val context: Context) {
    suspend operator fun invoke() {
        service.loadCachedStats(context)
    }
}
