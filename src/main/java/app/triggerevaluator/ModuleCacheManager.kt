/*
 * Keeps an in-memory cache for each trigger module that indexes campaigns by the event names in
 * their trigger paths, and routes evaluation results to that module's triggered in-app handler.
 * Every method first logs, then looks up the module's ModuleCache in moduleCaches and throws
 * ModuleNotInitialisedException if there is none, so an entry must already be in the map before
 * any call. addCacheForCampaignPath fills the primary and secondary event indexes and the path
 * map. Pending campaigns and events are queued separately; removePendingCache clears only those,
 * while deleteCache clears everything. Success reaches the handler through a direct call, whereas
 * failure is logged and posted to the log handler as a task.
 */
package app.triggerevaluator

import app.evaluation.CampaignPathLogMessage
import com.moengage.trigger.evaluator.internal.exceptions.ModuleNotInitialisedException
import local.CampaignPathsLogMessage
import local.PendingCampaignsLogMessage
import inapp.EvaluationFailedMessage
import inapp.EvaluationFailedTask
import sdk.internal.model.InAppEvent
import sdk.internal.model.SdkInstance2
import triggermodel.CampaignPath
import triggermodel.EvaluationFailureReason
import triggermodel.NodeType
import triggermodel.PathNode
import triggermodel.TriggerModule
import triggermodel.TriggerPoint
import java.util.Stack

internal class ModuleCacheManager(internal val sdkInstance: SdkInstance2) {

    /**
     * Maps each trigger module to its cache in insertion order; no method in this class adds or
     * removes entries, it only reads and changes the caches already there.
     */
    internal val moduleCaches = LinkedHashMap<TriggerModule, ModuleCache>()

    /**
     * Walks the campaign's node tree with an explicit stack instead of recursion, adding the
     * campaign id under each node's event name. For example, a root A of type PRIMARY with a child
     * B of type SECONDARY gives primaryPaths[A] = {id} and secondaryPaths[B] = {id}. Nodes of any
     * other type add nothing, but their children are still visited.
     */
    internal fun addCacheForCampaignPath(campaignPath: CampaignPath) {
        sdkInstance.logger.log {
            "AlteDor_1.3.2_ModuleCacheManager " +
                    "addCacheForCampaignPath() : ${campaignPath.campaignId}"
        }
        // Throws before anything is indexed, so an unknown module leaves no partial entries
        // behind.
        val moduleCache = moduleCaches[campaignPath.module]
            ?: throw ModuleNotInitialisedException()
        moduleCache.sdkInstance.logger.log(message = CampaignPathLogMessage(moduleCache, campaignPath))
        val stack = Stack<PathNode>()
        // Seeds the walk with every root node; visit order does not change the result because each
        // node only adds the same campaign id.
        stack.addAll(campaignPath.nodes)
        val campaignId = campaignPath.campaignId
        while (!stack.isEmpty()) {
            val node = stack.pop()
            val eventName = node.name
            when (node.type) {
                NodeType.PRIMARY -> {
                    // Get-or-create: an existing set is reused, and writing it back stores the new
                    // set when the event had none; the set ignores a repeated id.
                    val campaigns = moduleCache.primaryPaths[eventName] ?: LinkedHashSet()
                    campaigns.add(campaignId)
                    moduleCache.primaryPaths[eventName] = campaigns
                }
                NodeType.SECONDARY -> {
                    // Same get-or-create step as the primary branch, kept in a separate index so
                    // secondary events never show up in primaryPaths.
                    val campaigns = moduleCache.secondaryPaths[eventName] ?: LinkedHashSet()
                    campaigns.add(campaignId)
                    moduleCache.secondaryPaths[eventName] = campaigns
                }
                else -> {}
            }
            // Children are pushed after the node itself is indexed, so the loop reaches every
            // depth of the tree before the stack empties.
            stack.addAll(node.children)
        }
        // Keyed by campaign id; adding the same id again replaces the stored path.
        moduleCache.campaignPaths[campaignId] = campaignPath
    }

    /**
     * Records a campaign to handle later, together with its trigger point; a second call for the
     * same id overwrites the earlier trigger point.
     */
    internal fun addCampaignToPendingCampaigns(
        module: TriggerModule,
        campaignId: String,
        triggerPoint: TriggerPoint
    ) {
        sdkInstance.logger.log {
            "AlteDor_1.3.2_ModuleCacheManager " +
                    "addCampaignToPendingCampaigns() : module = $module, campaignId = $campaignId, " +
                    "triggerPoint = $triggerPoint"
        }
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        moduleCache.pendingCampaigns[campaignId] = triggerPoint
    }

    /**
     * Adds an event to the module's pending events, where it stays until removePendingCache or
     * deleteCache clears it.
     */
    internal fun addEventToPendingEvents(module: TriggerModule, event: InAppEvent) {
        sdkInstance.logger.log {
            "AlteDor_1.3.2_ModuleCacheManager " +
                    "addEventToPendingEvents() : module = $module, event = $event"
        }
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        moduleCache.pendingEvents.add(event)
    }

    /**
     * Empties every collection in the module's cache and resets the path flag, but keeps the
     * ModuleCache entry and its handler in moduleCaches, so later calls for this module still work
     * instead of throwing.
     */
    internal fun deleteCache(module: TriggerModule) {
        sdkInstance.logger.log {
            "AlteDor_1.3.2_ModuleCacheManager " +
                    "deleteCache() : module = $module"
        }
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        moduleCache.primaryPaths.clear()
        moduleCache.secondaryPaths.clear()
        moduleCache.campaignPaths.clear()
        moduleCache.pendingCampaigns.clear()
        moduleCache.pendingEvents.clear()
        // Makes isEvaluationPathAvailable report false until updateEvaluationPathAvailableStatus
        // is called again.
        moduleCache.isEvaluationPathAvailable = false
    }

    /**
     * Gives the paths stored by addCacheForCampaignPath for this module, keyed by campaign id.
     */
    internal fun getCampaignPaths(module: TriggerModule): LinkedHashMap<String, CampaignPath> {
        sdkInstance.logger.log(message = CampaignPathsLogMessage(1, this, module))
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        return moduleCache.campaignPaths
    }

    /**
     * Returns null when the campaign was never added or the cache has since been deleted; an
     * unknown module still throws rather than returning null.
     */
    internal fun getCampaignPath(module: TriggerModule, campaignId: String): CampaignPath? {
        sdkInstance.logger.log {
            "AlteDor_1.3.2_ModuleCacheManager " +
                    "getCampaignPath() : module = $module, campaignId = $campaignId"
        }
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        return moduleCache.campaignPaths[campaignId]
    }

    /**
     * Campaign ids mapped to the trigger point recorded for them by addCampaignToPendingCampaigns.
     */
    internal fun getPendingCampaigns(module: TriggerModule): LinkedHashMap<String, TriggerPoint> {
        sdkInstance.logger.log(message = PendingCampaignsLogMessage(1, this, module))
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        return moduleCache.pendingCampaigns
    }

    /**
     * Reads the flag that updateEvaluationPathAvailableStatus sets and deleteCache clears.
     */
    internal fun isEvaluationPathAvailable(module: TriggerModule): Boolean {
        sdkInstance.logger.log {
            "AlteDor_1.3.2_ModuleCacheManager " +
                    "isEvaluationPathAvailable() : module = $module"
        }
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        return moduleCache.isEvaluationPathAvailable
    }

    /**
     * Logs the failure through the handler's own logger, then posts an EvaluationFailedTask
     * carrying the ids, handler and reason to the sdk instance's logHandler, instead of calling
     * the handler directly as the success path does.
     */
    internal fun notifyCampaignEvaluationFailed(
        module: TriggerModule,
        failureReason: EvaluationFailureReason,
        campaignIds: Set<String>
    ) {
        sdkInstance.logger.log {
            "AlteDor_1.3.2_ModuleCacheManager " +
                    "notifyCampaignEvaluationFailed() : module = $module, failureReason = " +
                    "$failureReason, campaignIds = $campaignIds"
        }
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        val triggeredInAppHandler = moduleCache.triggeredInAppHandler
        triggeredInAppHandler.sdkInstance.logger.log(
            message = EvaluationFailedMessage(
                campaignIds,
                triggeredInAppHandler,
                failureReason
            )
        )
        triggeredInAppHandler.sdkInstance.logHandler.post(
            EvaluationFailedTask(campaignIds, triggeredInAppHandler, failureReason)
        )
    }

    /**
     * The handler is called directly with the map of campaign id to in-app event; no task is
     * posted here, unlike the failure path.
     */
    internal fun notifyCampaignEvaluationSuccess(
        module: TriggerModule,
        campaignIds: Map<String, InAppEvent>
    ) {
        sdkInstance.logger.log {
            "AlteDor_1.3.2_ModuleCacheManager " +
                    "notifyCampaignEvaluationSuccess() : module = $module, campaignIds = $campaignIds"
        }
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        val triggeredInAppHandler = moduleCache.triggeredInAppHandler
        triggeredInAppHandler.onEvaluationSuccess(campaignIds)
    }

    /**
     * Clears only the pending campaigns and events; indexed paths, stored campaign paths and the
     * availability flag stay, unlike with deleteCache.
     */
    internal fun removePendingCache(module: TriggerModule) {
        sdkInstance.logger.log {
            "AlteDor_1.3.2_ModuleCacheManager " +
                    "removePendingCache() : module = $module"
        }
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        moduleCache.pendingCampaigns.clear()
        moduleCache.pendingEvents.clear()
    }

    /**
     * Sets the flag that isEvaluationPathAvailable returns; within this class only deleteCache
     * sets it back to false.
     */
    internal fun updateEvaluationPathAvailableStatus(module: TriggerModule) {
        sdkInstance.logger.log(message = EvaluationPathAvailableMessage(this, module))
        val moduleCache = moduleCaches[module]
            ?: throw ModuleNotInitialisedException()
        moduleCache.isEvaluationPathAvailable = true
    }
}
