// Stand-in: firebase-firestore's WriteBatch proto message (firestore_client's mutation queue row; not served) under the
// readable name protos.WriteBatch, a com.google.protobuf.e0_2: batch_id (1), writes (2), local_write_time (3),
// base_writes (4); newBuilder() and the setters/adders the generated message gives its builder.
package protos

import androidx.datastore.preferences.protobuf.CodedInputStream
import androidx.datastore.preferences.protobuf.CodedOutputStream
import com.google.protobuf.c0_2
import com.google.protobuf.e0_2
import com.google.protobuf.k1_2
import com.google.protobuf.z1_2

class WriteBatch private constructor() : e0_2() {
    private var batchId = 0
    private val writes = ArrayList<proto.Write>()
    private var localWriteTime: z1_2? = null
    private val baseWrites = ArrayList<proto.Write>()

    override fun writeTo(output: CodedOutputStream) {
        if (batchId != 0) output.writeInt32(1, batchId)
        for (write in writes) output.writeByteArray(2, write.d())
        localWriteTime?.let { output.writeByteArray(3, it.d()) }
        for (write in baseWrites) output.writeByteArray(4, write.d())
    }

    override fun parser(): k1_2 = k1_2 { stream ->
        // Only the batch id is read back; the writes stay bytes the in-process store never decodes.
        val input = CodedInputStream.newInstance(stream)
        val batch = WriteBatch()
        while (true) {
            val tag = input.readTag()
            if (tag == 0) break
            if (tag == 8) batch.batchId = input.readInt32() else input.skipField(tag)
        }
        batch
    }

    private class Builder : c0_2(WriteBatch()) {
        override fun copy(message: e0_2): e0_2 {
            val from = message as WriteBatch
            return WriteBatch().also {
                it.batchId = from.batchId
                it.writes += from.writes
                it.localWriteTime = from.localWriteTime
                it.baseWrites += from.baseWrites
            }
        }
    }

    companion object {
        @JvmStatic fun newBuilder(): c0_2 = Builder()
        @JvmStatic fun setBatchId(batch: WriteBatch, batchId: Int) { batch.batchId = batchId }
        @JvmStatic fun setLocalWriteTime(batch: WriteBatch, time: z1_2) { batch.localWriteTime = time }
        @JvmStatic fun addWrites(batch: WriteBatch, write: proto.Write) { batch.writes += write }
        @JvmStatic fun addBaseWrites(batch: WriteBatch, write: proto.Write) { batch.baseWrites += write }
    }
}
