package app.bank.lookup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Collections
import kotlin.jvm.internal.Ref

class DebouncedSearchTest {

    @Test
    fun onlyTheLastTextWithinTheDelayIsSearched() = runBlocking {
        val searched = Collections.synchronizedList(mutableListOf<String>())
        val search = DebouncedSearch(Ref.ObjectRef<Job?>(), CoroutineScope(Dispatchers.Default), 100L) { searched.add(it) }
        search("ba")
        search("ban")
        search("bank")
        delay(400)
        search("bank of")
        delay(400)
        assertEquals(listOf("bank", "bank of"), searched)
    }
}
