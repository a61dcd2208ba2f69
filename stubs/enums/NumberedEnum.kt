// Stand-in: protobuf-lite's Internal.EnumLite (a proto enum that answers its wire number) under the readable name
// enums.NumberedEnum; protobuf-lite is served here only shaded by DataStore, so it is that EnumLite.
package enums

interface NumberedEnum : androidx.datastore.preferences.protobuf.Internal.EnumLite
