/*
 * Holds a repository and takes an SDK instance at construction.
 */
package core.sdk

import core.repository.Repository
import sdk.internal.model.SdkInstance2

class ContextHolder(
  val repository: Repository,
  sdkInstance: SdkInstance2
)
