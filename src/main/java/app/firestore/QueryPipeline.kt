/*
 * Describes a query as an ordered list of stages that can be run locally over inputs or serialized
 * into a structured pipeline message. Both paths read the stages through a lazily computed list
 * rather than the constructor list directly. Equality, hashing and the string form also use that
 * list, together with the serializer's database id.
 */
package app.firestore

import docmodel.DatabaseIdentity
import app.expr.functions.RuleResultFactory
import formatters.Formatters
import helpers.UserDataSource
import app.dispatch.WindowHelper
import initializers.PipelineInitializers
import java.util.ArrayList
import lambdas.MethodReference
import pipelineproto.PipelineProto
import pipelineproto.StageProto
import pipelineproto.StageProtoBuilder
import pipelineproto.StructuredPipelineProto
import pipelineproto.ValueProto
import remote.DispatchKey
import stages.PipelineStage
import stages.StageOptions

class QueryPipeline(
  val serializer: DispatchKey,
  val userDataReader: WindowHelper,
  val stages: ArrayList<PipelineStage>,
  source: UserDataSource?
) {

  /**
   * The initializer runs once on first access and its result is cached, so later changes to the
   * stages argument are not reflected.
   */
  private val stagesLazy: Lazy<Any?> = lazy(PipelineInitializers(this, 5))

  val stages2: List<PipelineStage>
    get() = stagesLazy.value as List<PipelineStage>

  fun applyStages(inputs: List<*>): List<*> {
    // Each stage's output becomes the next stage's input: with stages [A, B] the result is
    // B(A(inputs)), and with no stages the inputs come back unchanged.
    var currentInputs = inputs
    // A single evaluation context is shared by every stage in the run.
    val evalCtx = RuleResultFactory(this)
    for (stage in stages2) {
      currentInputs = stage.evaluate(evalCtx, currentInputs)
    }
    return currentInputs
  }

  fun toProto(): StructuredPipelineProto {
    val queryProtoBuilder = StructuredPipelineProto.newBuilder()
    val pipelineBuilder = PipelineProto.newBuilder()
    val stageProtos = stages2.map { stage ->
      val name = stage.name
      // Stage arguments are produced with the user data reader, so they are ready to be added as
      // values.
      val args = stage.args(userDataReader)

      val stageBuilder = StageProto.newBuilder()
      stageBuilder.d()
      StageProto.setName(stageBuilder.b as StageProto, name)
      for (arg in args) {
        stageBuilder.d()
        StageProto.addArgs(stageBuilder.b as StageProto, arg as ValueProto)
      }
      // Each stage option is written through the builder's putOptions
      val putOptions = MethodReference(
        2,
        stageBuilder,
        StageProtoBuilder::class.java,
        "putOptions",
        "putOptions(Ljava/lang/String;Lcom/google/firestore/v1/Value;)Lcom/google/firestore/v1/Pipeline\$Stage\$Builder;",
        8,
        2
      )
      // Every stage option is written into this stage's builder through the putOptions reference.
      StageOptions.forEach(putOptions)
      stageBuilder.b() as StageProto
    }
    pipelineBuilder.d()
    // Stage messages are added in the same order as the stages list, preserving execution order.
    PipelineProto.addAllStages(pipelineBuilder.b as PipelineProto, stageProtos)
    val pipeline = pipelineBuilder.b() as PipelineProto
    queryProtoBuilder.d()
    StructuredPipelineProto.setPipeline(queryProtoBuilder.b as StructuredPipelineProto, pipeline)
    return queryProtoBuilder.b() as StructuredPipelineProto
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Two pipelines are equal when they target the same database id and have equal stage lists;
    // the user data source is not compared.
    if (other !is QueryPipeline) return false

    val databaseId = serializer.databaseId as DatabaseIdentity?
    if (databaseId != other.serializer.databaseId as DatabaseIdentity?) return false
    return stages2 == other.stages2
  }

  override fun hashCode(): Int {
    // Combines the database id hash times 31 with the stage-list hash, matching the fields equals
    // compares.
    val result = serializer.databaseId.hashCode() * 31
    return stages2.hashCode() + result
  }

  override fun toString(): String {
    // Stage string forms are joined with "|", for example "where|limit" for two stages.
    return stages2.joinToString(separator = "|", transform = Formatters(29))
  }
}
