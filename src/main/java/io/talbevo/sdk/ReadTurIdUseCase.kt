/*
 * Passes the token, the DG1, DG2, DG11, DG12 and DG15 files and the SOD file to
 * TurIdReadApi.readTurkeyId and returns its Unit result.
 */
package io.talbevo.sdk

internal class ReadTurIdUseCase(
   private val readerRepository: TurIdReadApi
) : UseCase<Unit, ReadTurIdUseCase.Params>() {
   override suspend fun execute(params: Params) =
      readerRepository.readTurkeyId(
         params.token,
         params.dg1,
         params.dg2,
         params.dg11,
         params.dg12,
         params.dg15,
         params.sod
      )

   /**
    * Field order matches the argument order handed to readTurkeyId.
    */
   data class Params(
      val token: String,
      val dg1: MultipartFile,
      val dg2: MultipartFile,
      val dg11: MultipartFile,
      val dg12: MultipartFile,
      val dg15: MultipartFile,
      val sod: MultipartFile
   )
}
