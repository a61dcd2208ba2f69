// Stand-in: camera-video's VideoValidatedEncoderProfilesProxy under the look-alike name app.profiles.EncoderProfiles.
package app.profiles

typealias EncoderProfiles = androidx.camera.video.internal.VideoValidatedEncoderProfilesProxy
