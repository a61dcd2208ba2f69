// Stand-in: Media3's codec list logger under the name ce.Logger, the type of k9.CodecLogs.logger that
// app.dispatch3.FidTask's encoder ranking reads (R8's class-initialisation read; no member of it is used).
package ce

class Logger
