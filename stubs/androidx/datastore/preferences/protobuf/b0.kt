// Stand-in: protobuf-lite's InvalidProtocolBufferException (served shaded by datastore-preferences-external-protobuf)
// under the minified name androidx.datastore.preferences.protobuf.b0.
package androidx.datastore.preferences.protobuf

typealias b0 = InvalidProtocolBufferException
