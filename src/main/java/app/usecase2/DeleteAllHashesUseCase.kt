/*
 * Takes no usable parameters and returns the Boolean that source.request(true) yields.
 */
package app.usecase2

import app.mapper.DataSourceHolder
import usecase.UseCase2

class DeleteAllHashesUseCase(val hashRepository: DataSourceHolder) :
  UseCase2<Void, Boolean>() {
  override suspend fun buildUseCase(params: Void?): Boolean {
    return hashRepository.source.request(true)
  }
}
