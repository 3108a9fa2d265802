// Stand-in for the MoEngage SDK's NotificationPayload (com.moengage.pushbase.model), which no registry
// serves: the parsed content of one push notification.
package com.moengage.pushbase.model

class NotificationPayload
