// Stand-in: grpc-protobuf-lite's ProtoLiteUtils (its extension registry) and its message marshaller, under the names
// app.dispatch5.TypedDelegate kind 7 reads in package protoutil (grpc is not served).
package protoutil

object ProtoLiteUtils {
    @JvmField val registry: Any? = null
}

class ProtoMarshaller(@JvmField val defaultInstance: Any?)
