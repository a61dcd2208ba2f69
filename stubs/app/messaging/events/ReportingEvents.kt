// Stand-in: firebase-messaging's delivery-metrics messages (MessagingClientEventExtension, MessagingClientEvent;
// final classes) under the names app.messaging.events.RegistrationEvent and DeliveryEvent that ComponentRegistry
// keys its encoders by: each carries the real message, which the encoders hand on.
package app.messaging.events

import com.google.firebase.messaging.reporting.MessagingClientEvent
import com.google.firebase.messaging.reporting.MessagingClientEventExtension

class RegistrationEvent(@JvmField val extension: MessagingClientEventExtension)

class DeliveryEvent(@JvmField val event: MessagingClientEvent)
