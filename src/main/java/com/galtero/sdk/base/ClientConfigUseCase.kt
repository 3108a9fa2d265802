package com.galtero.sdk.base

/**
 * Loads the wallet client's configuration for an SDK screen; the activity injector builds a new one
 * for every screen (ActivityBase.clientConfigUseCase), whose native code is its only reader.
 */
class ClientConfigUseCase
