package io.talbevo.sdk

/**
 * Steps of one document-reading flow; an NFC reader screen holds one while it reads.
 */
class FlowController
