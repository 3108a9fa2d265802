/*
 * Returns a DataMapBuilder lambda that copies an InAppEvent's fields into a data map; nothing is
 * read or put until a builder applies the lambda.
 */
package action

import attributes.AttributeTransformer
import datamap.DataMapBuilder
import org.json.JSONObject
import sdk.internal.model.InAppEvent

fun EventDataMapper(event: InAppEvent): DataMapBuilder.() -> Unit {
                return {
                    put("eventName", event.eventName)
                    val attributes = event.eventAttributes
                    put(
                        "eventAttributes", attributes
                    )
                    // Both the raw attributes and their AttributeTransformer output are stored,
                    // under separate keys.
                    put(
                        "eventAttributeTransformed", AttributeTransformer.transform(attributes)
                    )
                    put("isInteractive", event.isInteractive)
                    // The datapoint goes in as a new JSONObject, not as the raw value.
                    put("datapoint", JSONObject(event.datapoint))
                }
            }
