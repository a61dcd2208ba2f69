// Stand-in: play-services-basement's GoogleApiAvailabilityLight under the readable name availability.AvailabilityChecker.
package availability

typealias AvailabilityChecker = com.google.android.gms.common.GoogleApiAvailabilityLight
