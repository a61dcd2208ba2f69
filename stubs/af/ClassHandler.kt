// Stand-in: firebase-encoders-proto's Protobuf annotation type under the readable name af.ClassHandler (af is
// com.google.firebase.encoders.proto: af.ComponentRuntime is its ProtobufEncoder). A FieldDescriptor's property
// map holds it keyed by its annotation class (MathHelpers.singletonClassMap), as FieldDescriptor.Builder.withProperty does.
package af

typealias ClassHandler = com.google.firebase.encoders.proto.Protobuf
