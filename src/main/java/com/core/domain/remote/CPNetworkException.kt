/*
 * IOException subclass with no message and no cause attached.
 */
package com.core.domain.remote

import java.io.IOException

class CPNetworkException : IOException()
