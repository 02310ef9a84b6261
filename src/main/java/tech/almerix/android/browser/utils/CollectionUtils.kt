/*
 * Null-tolerant checks on lists, collections and maps, exposed to Java as static methods through
 * @JvmStatic.
 */
package tech.almerix.android.browser.utils

object CollectionUtils {

  /**
   * 如果两个list元素相同且顺序一样，则为true
   *
   * PS：null值也判定为相等
   */
  @JvmStatic
  fun <T> areListsEqual(list1: List<T>, list2: List<T>): Boolean {
    // check for sizes
    return if (list1.size != list2.size) {
      false
    } else {
      for (i in list1.indices) {
        // Elements are compared with equals through !=, so two null elements match; for example,
        // [1, null] equals [1, null].
        if (list1[i] != list2[i]) {
          return false
        }
      }
      true
    }
  }

  /**
   * 判断集合中所有元素都是null
   */
  @JvmStatic
  fun containsOnlyNulls(collection: Collection<*>): Boolean {
    for (item in collection) {
      if (item != null) {
        return false
      }
    }
    return true
  }

  /** 判断集合为空 */
  @JvmStatic
  fun isNullOrEmpty(collection: Collection<*>?): Boolean {
    return collection == null || collection.isEmpty()
  }

  /** 判断Map为空 */
  @JvmStatic
  fun isMapNullOrEmpty(map: Map<*, *>?): Boolean {
    return map == null || map.isEmpty()
  }

  /**
   * 判断集合为空 或者 整个集合中全部为null
   */
  @JvmStatic
  fun isEffectivelyEmpty(collection: Collection<*>?): Boolean {
    // The !! cannot fail here: isNullOrEmpty returned false, so collection is non-null and
    // non-empty before containsOnlyNulls runs.
    return isNullOrEmpty(collection) || containsOnlyNulls(collection!!)
  }

}
