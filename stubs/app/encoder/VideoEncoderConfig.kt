// Stand-in: camera-video's VideoEncoderConfig under the look-alike name app.encoder.VideoEncoderConfig.
package app.encoder

typealias VideoEncoderConfig = androidx.camera.video.internal.encoder.VideoEncoderConfig
