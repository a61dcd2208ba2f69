// Stand-in: Compose UI's HapticFeedback (a4.a_2) under the look-alike name app.video.ChatRef, as the story viewers
// sheet types the haptics it hands its list rows.
package app.video

typealias ChatRef = a4.a_2
