/*
 * Keeps a fixed two-way mapping between Priority constants and small integers, filled once in the
 * static initializer. toValue and fromValue look up either direction and throw on a miss instead
 * of returning a default.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import levels.Priority;

import text.MessageFormatter;

public final class PriorityMapping {
  public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();
  public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

  static {
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    // Build priorityByValue.
    Set<Priority> types = valueByPriority.keySet();
    // priorityByValue is derived from valueByPriority, so a new pair needs only one put above.
    // HashMap iteration order is unspecified, which append tolerates because SparseArray still
    // keeps its keys sorted.
    for (Priority priority : types) {
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }

  public static int toValue(Priority priority) {
    Integer value = valueByPriority.get(priority);
    if (value == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
    return value;
  }

  /**
   * Only 0, 1 and 2 resolve; any other int throws IllegalArgumentException.
   */
  public static Priority fromValue(int value) {
    Priority priority = priorityByValue.get(value);
    if (priority == null) {
      throw new IllegalArgumentException(MessageFormatter.concat(value, "Unknown Priority for value "));
    }
    return priority;
  }
}
