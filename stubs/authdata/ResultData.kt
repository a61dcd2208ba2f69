// Stand-in: firebase-auth's internal result payload handed with a Status to its callbacks (q_2.v), under the name
// authdata.ResultData; no file reads a member of it.
package authdata

abstract class ResultData
