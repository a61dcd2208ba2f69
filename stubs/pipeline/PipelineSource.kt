// Stand-in: Firestore's pipeline source kinds under the readable name pipeline.PipelineSource (what the first stage of a
// query pipeline reads from).
package pipeline

enum class PipelineSource { COLLECTION, COLLECTION_GROUP, DOCUMENTS, UNKNOWN }
