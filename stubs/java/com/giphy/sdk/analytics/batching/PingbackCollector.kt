// Stand-in for the Giphy SDK's PingbackCollector (com.giphy.sdk.analytics.batching), which no registry
// serves: it batches the analytics pingbacks of one API key. Nothing is sent from here.
package com.giphy.sdk.analytics.batching

class PingbackCollector(val apiKey: String)
