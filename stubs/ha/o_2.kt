// Stand-in: Coil 2's ExifUtils list of MIME types that carry EXIF orientation, under the minified name ha.o_2: a.
package ha

object o_2 {
    @JvmField val a: Set<String> = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}
