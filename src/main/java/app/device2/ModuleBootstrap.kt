/*
 * Starts trigger evaluation for a module and reads timestamps from command output. initialize gets
 * the cache manager for the context, SDK instance and module, then submits a CampaignHandlerRunner
 * job to that manager's task handler. executeCommand captures the command's standard output, then
 * parses the first, second and third timestamp keys in that order, wrapping every failure in an
 * ErrorResult.
 */
package app.device2

import android.content.Context
import app.triggerevaluator.CampaignHandlerRunner
import app.triggerevaluator.TriggerEvaluatorInstances
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import triggermodel.TriggerModule
import sdk.internal.model.SdkInstance2
import task.Job

internal class ModuleBootstrap {

    companion object {

        @JvmStatic
        fun initialize(context: Context, sdkInstance: SdkInstance2, module: TriggerModule) {
            val controller = TriggerEvaluatorInstances.getModuleCacheManager(context, sdkInstance, module)
            controller.sdkInstance.taskHandler.submit(
                Job(
                    "TAG_TRG_EVL_MODULE_INITIALISATION",
                    false,
                    CampaignHandlerRunner(controller),
                ),
            )
        }
    }

    // Runs the command through the shell, then reads three timestamps from its output.
    fun executeCommand(command: String): TaskResult<ParsedTimestamps> {
        val output: TaskResult<String> = try {
            // The command goes in as one argument after the ShellPath value, so it is not split on
            // spaces here.
            val process = Runtime.getRuntime().exec(
                listOf(ShellPath.value(), command).toTypedArray(),
            )
            // Waits at most one second; on timeout the process is destroyed and the
            // TimeoutException becomes the ErrorResult.
            if (!process.waitFor(1000L, TimeUnit.MILLISECONDS)) {
                process.destroy()
                throw TimeoutException()
            }
            // A non-zero exit code counts as failure even when output was produced.
            if (process.exitValue() != 0) {
                throw Exception()
            }
            OkResult(
                process.inputStream.use {
                    String(it.readBytes(), Charsets.UTF_8)
                },
            )
        } catch (e: Throwable) {
            ErrorResult(e)
        }

        return when (output) {
            is OkResult -> {
                val text = output.value
                // The first parse error stops the chain and is returned, so later keys are never
                // parsed.
                when (val first = DateTimeParser.parseFormattedDate(text, FirstTimestampKey.value())) {
                    is ErrorResult -> first
                    is OkResult -> when (val second = DateTimeParser.parseFormattedDate(text, SecondTimestampKey.value())) {
                        is ErrorResult -> second
                        is OkResult -> when (val third = DateTimeParser.parseFormattedDate(text, ThirdTimestampKey.value())) {
                            is ErrorResult -> third
                            is OkResult -> OkResult(ParsedTimestamps(first.value, second.value, third.value))
                        }
                    }
                }
            }
            is ErrorResult -> output
        }
    }
}
