// Stand-in: the CameraX capture bundle whose tag app.dispatch5.TypedDelegate kind 20 stamps on the next image it
// hands out (tagKey the tag bundle's key, tagValues the capture ids; the first is used). Nothing builds one yet.
package capture

abstract class CaptureInfo {
    abstract val tagKey: String
    abstract val tagValues: List<Any?>
}
