package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.utils.StringUtils
import app.conference.ConfCallMember
import app.conference.ConferenceMemberRequestBody

/**
 * Looks up a conference member by memberId.
 * Returns the first value whose memberId matches, or null if absent.
 */
fun HashMap<String, ConfCallMember>.getMember(memberId: String): ConfCallMember? {
    // The scan is linear over the values because the map's keys are not used to find the member.
    // With duplicate memberIds, the first one in iteration order wins.
    for (confCallMember in this.values) {
        if (confCallMember.memberId == memberId) {
            return confCallMember
        }
    }
    return null
}

/**
 * Maps all six fields
 * (memberId, addressType, removeDomain(addressValue), name, avatarLink, role)
 * into a new ConfCallMember; a missing memberId becomes an empty string.
 */
fun ConferenceMemberRequestBody.toConfCallMember(): ConfCallMember =
    ConfCallMember(
        memberId = memberId ?: "",
        addressType = addressType,
        addressValue = StringUtils.removeDomain(addressValue),
        name = name,
        avatarLink = avatarLink,
        role = role,
    )

/**
 * Reverse of [toConfCallMember].
 */
fun ConfCallMember.toConferenceMemberRequestBody(): ConferenceMemberRequestBody =
    ConferenceMemberRequestBody(
        memberId = memberId,
        addressType = addressType,
        addressValue = StringUtils.removeDomain(addressValue),
        name = name,
        avatarLink = avatarLink,
        role = role,
    )
