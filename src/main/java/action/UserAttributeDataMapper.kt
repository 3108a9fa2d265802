/*
 * Returns a DataMapBuilder lambda that records a user attribute's name, value and resolved data
 * type.
 */
package action

import datamap.DataMapBuilder
import datatype.TypeResolver
import sdk.internal.model.EventData

fun UserAttributeDataMapper(attribute: EventData): DataMapBuilder.() -> Unit {
                return {
                    put("name", attribute.name)
                    val value = attribute.value
                    put(
                        "value", value
                    )
                    // The datatype is TypeResolver's result for the same value, stored in its
                    // string form.
                    put(
                        "datatype",
                        TypeResolver.resolve(value).toString()
                    )
                }
            }
