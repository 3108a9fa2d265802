package item

/**
 * One item of an [network.model.ItemsRequest]; the code reads none of its members.
 */
class RequestItem
