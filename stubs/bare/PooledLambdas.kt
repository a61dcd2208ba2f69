// Stand-in glue: R8's pooled kind-lambda classes (app.story.SwitchLambda ...) under their names, for a file
// that only casts a value to one and invokes it (FailureHandler2: `subject as SwitchLambda`, then
// `onFollow(false)`). Each pool class is a Function1<Any?, Any?>, so the file imports the name from here
// (`import bare.SwitchLambda`, one import line) while the pool itself stays out of the build.
package bare

typealias SwitchLambda = (Any?) -> Any?
