// Stand-in: camera-camera2's SessionConfigurationCompat under the readable name session.SessionConfiguration.
package session

typealias SessionConfiguration = androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat
