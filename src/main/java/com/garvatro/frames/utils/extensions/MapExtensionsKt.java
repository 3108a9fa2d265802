/*
 * Wraps one key and value in a read-only single-entry map using Kotlin's mapOf.
 */
package com.garvatro.frames.utils.extensions;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.Pair;

public final class MapExtensionsKt {
   public static Map pairToMap(String key, String value) {
      return MapsKt.mapOf(new Pair<>(key, value));
   }
}
