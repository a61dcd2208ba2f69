// Stand-in: the owner of an app.audio.AudioInput that app.tasks.ActionRunnable's last kind stops.
package app.media

abstract class AudioInputHolder {
    abstract val input: app.audio.AudioInput
}
