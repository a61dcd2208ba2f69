// Stand-in: gRPC's PerfMark tracer under the readable name app.trace.Tracer (begin a task; INSTANCE ends it): no tracing.
package app.trace

object Tracer {
    @JvmStatic fun begin() {}
}
