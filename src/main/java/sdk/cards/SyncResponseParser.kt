package sdk.cards

import app.logging.Logger2

class SyncResponseParser(val logger: Logger2)
