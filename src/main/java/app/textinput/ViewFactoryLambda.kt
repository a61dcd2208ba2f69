package app.textinput

/** The view factory of app.story.ComposeLambda4 kind 1's view host. */
class ViewFactoryLambda(val kind: Int, val dispatcher: Any?, val state: Any?) : (Any?) -> Any? {
    override fun invoke(context: Any?): Any? = throw UnsupportedOperationException("ViewFactoryLambda: nothing in the app constructs this case of app.story.ComposeLambda4 and no file of the first commit holds its body (kind 1)")
}
