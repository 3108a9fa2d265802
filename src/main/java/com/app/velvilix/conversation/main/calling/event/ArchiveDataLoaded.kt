package com.app.velvilix.conversation.main.calling.event

/*
* dataLoaded : true in case of Archive data available
* archiveDataComplete : true if both limit and offset available data has completed in DB and not in SDK
* loadAfter : true if data to be loaded after timestamp, otherwise before timestamp
* */
class ArchiveDataLoaded(val dataLoaded: Boolean, val archiveDataComplete: Boolean, val loadAfter: Boolean)
