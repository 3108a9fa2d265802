package com.velvilix.data.local

import androidx.room.RoomDatabase
import call.CallDao
import chat.ChatDao
import chat.MessageDao
import contact.ContactDao
import conversation.ConversationDao
import group.GroupDao
import notification.NotificationDao
import user.UserDao

abstract class VelvilixDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatDao
    abstract fun callDao(): CallDao
    abstract fun contactDao(): ContactDao
    abstract fun groupDao(): GroupDao
    abstract fun conversationDao(): ConversationDao
    abstract fun userDao(): UserDao
    abstract fun notificationDao(): NotificationDao
    abstract fun messageDao(): MessageDao

    companion object {
        @JvmField
        @Volatile
        var instance: VelvilixDatabase? = null

    }

}
