// Stand-in: firebase-common's LibraryVersionComponent.VersionExtractor lambdas of FirebaseCommonRegistrar, as R8 merged
// them into one class, under the readable name info.ValueExtractor: kind 6 target SDK, 7 minimum SDK, 8 device type,
// any other the installer (app.dispatch3.TaskDispatcher kind 8 reads the kind and extracts inline).
package info

class ValueExtractor(@JvmField val kind: Int)
