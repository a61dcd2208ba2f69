package app.chat

/**
 * The enter (28) and exit (29) transitions of the invest graph's "invest_main" (InvestNavGraph); its pop
 * transitions are NavRouteLambda 0 and 1. No file shows these two kinds' bodies: they are the tools
 * graph's start route's (ToolsNavHost's "tools_list": NavRouteLambda 6 and 11), the same place in the
 * home's other tab graph.
 */
class NavTransitionLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = when (kind) {
        28 -> NavRouteLambda(6).invoke(scope)
        29 -> NavRouteLambda(11).invoke(scope)
        else -> throw UnsupportedOperationException("NavTransitionLambda($kind) is not joined")
    }
}
