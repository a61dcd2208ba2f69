// Stand-in: firebase-iid's FirebaseInstanceIdInternal under the minified name tf.a_2, as app.dispatch5.InstanceIdRef
// (the registrar's adapter around a FirebaseInstanceId) implements it; R8 kept none of its methods.
package tf

interface a_2
