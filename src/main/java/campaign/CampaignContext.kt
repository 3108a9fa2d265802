package campaign

/**
 * Context of an in-app campaign that the campaign payload and its config metas carry along. The
 * tree holds only the classes that pass it on; its own members are not in the tree.
 */
class CampaignContext
