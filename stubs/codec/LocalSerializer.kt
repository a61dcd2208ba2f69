// Stand-in: firebase-firestore's LocalSerializer (not served; the store here is in process) under the readable name
// codec.LocalSerializer: the remote serializer it encodes writes with. Abstract: nothing in the build makes one.
package codec

abstract class LocalSerializer {
    abstract val remoteSerializer: Any?
}
