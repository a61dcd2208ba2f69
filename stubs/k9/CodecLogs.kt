// Stand-in: Media3's MediaCodecUtil static state under the name k9.CodecLogs, which app.dispatch3.FidTask's encoder
// ranking reads before ranking (R8's class-initialisation read): its logger.
package k9

object CodecLogs {
    @JvmField val logger = ce.Logger()
}
