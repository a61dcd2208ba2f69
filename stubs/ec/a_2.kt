// Stand-in: play-services-cloud-messaging's CloudMessage under the minified name ec.a_2.
package ec

typealias a_2 = com.google.android.gms.cloudmessaging.CloudMessage
