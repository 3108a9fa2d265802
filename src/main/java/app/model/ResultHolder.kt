/*
 * Holds one ResultData as its model.
 */
package app.model

import result.ResultData

class ResultHolder(val model: ResultData)
