// Stand-in: CameraX's OutputOptions internal builder (the AutoValue builder behind FileOutputOptions.Builder) under
// the minified name k9.y0, as s6.a_2 holds it: b = the file size limit in bytes, c = the duration limit in ms (null:
// no limit). R8 merged other two-field holders into this class, so the fields are untyped.
package k9

class y0 {
    constructor()

    /** Kind 18: transport-runtime's TransportRuntime_Factory (default scheduler, uploader, work initializer). */
    constructor(scheduler: Any?, uploader: Any?, initializer: Any?, kind: Int) {
        b = scheduler
        c = uploader
        d = initializer
    }

    @JvmField var d: Any? = null

    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
}
