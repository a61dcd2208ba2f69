// Stand-in: Compose UI's Modifier.clip under the readable name clipping.Clips (package clipping's holder): the same
// object as draw.ClipModifier (clip(modifier, shape)).
package clipping

typealias Clips = draw.ClipModifier
