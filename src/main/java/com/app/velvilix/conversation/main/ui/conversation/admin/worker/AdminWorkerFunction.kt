/*
 * A one-argument callback whose behavior is fixed by kind. Kind 0 hands the stored completer and
 * the Boolean argument to OfficialAccountsFetchWorker.setWorkResult. Other kinds treat the
 * argument as a descriptor builder and describe a polymorphic value as two elements, a type string
 * and the value itself, then copy the serializer's annotations. The file-level opt-in and
 * suppressions give access to the internal serializer API and to _annotations.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.app.velvilix.conversation.main.ui.conversation.admin.worker

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Kind 0 completes an official accounts fetch with the given result;
 * any other kind fills the descriptor of a polymorphic serializer.
 */
class AdminWorkerFunction(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return OfficialAccountsFetchWorker.setWorkResult(
                target as CallbackToFutureAdapter.Completer<androidx.work.ListenableWorker.Result>,
                p1 as Boolean
            )
            else -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                val serializer = target as PolymorphicSerializer<*>
                // The value element gets a contextual descriptor named after the base class; for a
                // base class Message the name is kotlinx.serialization.Polymorphic<Message>.
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                builder.annotations = serializer._annotations
                return Unit
            }
        }
    }
}
