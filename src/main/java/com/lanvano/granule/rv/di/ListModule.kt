/*
 * Keeps item models in a mutable list, registered through modelList { models } so that lookups
 * always read the current field. Each mutator edits the list and, when asked, reports the changed
 * range to the adapter, which requires attach to have run.
 */
package com.lanvano.granule.rv.di

import androidx.annotation.IntRange

open class ListModule<T : Any>(initData: List<T> = emptyList()) : AdapterModule() {

  protected var models: MutableList<T> = initData.toMutableList()

  val modelsInternal: List<T>
    get() = models

  protected open fun provideModelList() {
    modelList { models }
  }

  override fun provideModels() {
    provideModelList()
  }

  /**
   * Position defaults to the end of the list. An out-of-range position throws from add before any
   * notification is sent.
   */
  fun addModel(
    data: T, @IntRange(from = 0) position: Int = models.size, notify: Boolean = true
  ) {
    models.add(position, data)
    if (notify) {
      adapter.notifyItemInserted(position)
    }
  }

  fun addModelList(
    newData: Collection<T>, @IntRange(from = 0) position: Int, notify: Boolean = true
  ) {
    models.addAll(position, newData)
    if (notify) {
      adapter.notifyItemRangeInserted(position, newData.size)
    }
  }

  fun addModelList(newData: Collection<T>, notify: Boolean = true) {
    addModelList(newData, models.size, notify)
  }

  fun removeAt(@IntRange(from = 0) position: Int, notify: Boolean = true) {
    // Indexes at or beyond the size are ignored, while a negative index still throws.
    if (position >= models.size) return
    models.removeAt(position)
    if (notify) {
      adapter.notifyItemRemoved(position)
      // For example, removing position 2 of 5 leaves 4 items, so positions 2 to 3 are rebound to
      // refresh position-dependent content.
      adapter.notifyItemRangeChanged(position, models.size - position)
    }
  }

  /**
   * The instance is adopted without copying, so later outside edits change models. Null becomes an
   * empty list.
   */
  fun updateModels(list: MutableList<T>?) {
    if (list === models) return
    models = list ?: mutableListOf()
    adapter.notifyDataSetChanged()
  }

  fun replaceModels(list: Collection<T>?) {
    // When passed models itself, clearing would empty the source, so the contents are kept and
    // only a full refresh is sent.
    if (list !== models) {
      models.clear()
      if (!list.isNullOrEmpty()) {
        models.addAll(list)
      }
    }
    adapter.notifyDataSetChanged()
  }

  fun setModel(data: T, @IntRange(from = 0) index: Int, notify: Boolean = true) {
    if (index >= models.size) return
    models[index] = data
    if (notify) {
      adapter.notifyItemChanged(index)
    }
  }
}
