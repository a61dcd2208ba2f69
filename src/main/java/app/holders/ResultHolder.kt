package app.holders

/** The latest result a collection has seen (app.results.ResultSink). */
class ResultHolder {
    @JvmField var value: Any? = null
}
