/*
 * Fetches member info segment by segment for the service's group, splitting each segment's
 * comma-joined raw IDs into the list passed to FetchMembersJob.
 */
package app.call.bridge

import com.app.velvilix.util.GroupMemberFetchService

/**
 * Fetch latest group member details
 * */
internal class GroupMemberFetchJob(private val service: GroupMemberFetchService) {
    suspend operator fun invoke() {
        val sections =
            service.chatRepository.getGroupMemberSegmentsSet(service.group.jid)

        // Segments are handled one after another. A null segment or null sectionId is skipped, and
        // a null ID string gives an empty list.
        sections.forEach { section ->
            val sectionId = section?.sectionId
            if (sectionId != null) {
                FetchMembersJob(
                    service,
                    section.groupMemberJidRawStrings?.split(",") ?: emptyList()
                )()
            }
        }
    }
}
