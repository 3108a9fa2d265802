package core

/**
 * The default parameters a request carries ([network.model.CampaignContext.defaultParams]); the
 * code reads none of its members.
 */
class RepositoryHolder
