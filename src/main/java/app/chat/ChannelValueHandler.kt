/*
 * Routes one callback value by handlerType to the ChannelViewModel: 0 uploads a ByteArray avatar,
 * and any other type passes a Long subscriber count; each path also resets onClearTimeout.
 */
package app.chat

import app.channel3.ChannelViewModel

class ChannelValueHandler(
    private val handlerType: Int,
    private val onClearTimeout: x2.c1_2<Any?>,
    private val channelViewModel: ChannelViewModel
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (handlerType) {
            0 -> {
                val bytes = value as ByteArray

                onClearTimeout.value = null
                channelViewModel.uploadAvatar(bytes)
            }
            else -> {
                val count = value as Long

                channelViewModel.updateSubscriberCount(count)
                onClearTimeout.value = false
            }
        }
    }
}
