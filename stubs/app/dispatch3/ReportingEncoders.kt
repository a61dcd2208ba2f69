// Stand-in: firebase-messaging's generated proto encoders for its delivery metrics (the private
// AutoProtoEncoderDoNotUseEncoder.ProtoEncoderDoNotUseEncoder, MessagingClientEventExtensionEncoder and
// MessagingClientEventEncoder) under the names app.dispatch3.Callback2, Story and ChannelInfo, as ComponentRegistry
// (the copy of ProtoEncoderDoNotUse) registers them: each hands on to the library's own encoder, with the event
// that app.messaging.events.RegistrationEvent / DeliveryEvent carry.
package app.dispatch3

import app.messaging.events.DeliveryEvent
import app.messaging.events.RegistrationEvent
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext

@Suppress("UNCHECKED_CAST")
private fun messagingEncoder(name: String): ObjectEncoder<Any> =
    Class.forName("com.google.firebase.messaging.AutoProtoEncoderDoNotUseEncoder\$$name").getDeclaredField("INSTANCE")
        .apply { isAccessible = true }.get(null) as ObjectEncoder<Any>

object Callback2 : ObjectEncoder<Any> {
    private val real by lazy { messagingEncoder("ProtoEncoderDoNotUseEncoder") }
    override fun encode(value: Any, context: ObjectEncoderContext) = real.encode(value, context)
}

object Story : ObjectEncoder<RegistrationEvent> {
    private val real by lazy { messagingEncoder("MessagingClientEventExtensionEncoder") }
    override fun encode(value: RegistrationEvent, context: ObjectEncoderContext) = real.encode(value.extension, context)
}

object ChannelInfo : ObjectEncoder<DeliveryEvent> {
    private val real by lazy { messagingEncoder("MessagingClientEventEncoder") }
    override fun encode(value: DeliveryEvent, context: ObjectEncoderContext) = real.encode(value.event, context)
}
