// Stand-in: firebase-firestore's LocalDocumentsView under the readable name documents.LocalDocuments: the existing
// local.LocalDocuments.
package documents

typealias LocalDocuments = local.LocalDocuments
