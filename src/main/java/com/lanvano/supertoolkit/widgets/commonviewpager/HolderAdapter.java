package com.lanvano.supertoolkit.widgets.commonviewpager;

import android.content.Context;
import android.view.ViewGroup;

/**
 * viewpager 或者 recyclerview item 类型
 */
public abstract class HolderAdapter<T> {

  /**
   * 判断传进来的 param 是否属于这种 item 类型
   *
   * @param param item 数据
   */
  public abstract boolean matches(Object param);

  /**
   * 根据 viewGroup 来创建自定义的 ViewHolder
   */
  public abstract CommonViewHolder<T> createViewHolder(ViewGroup viewGroup);

  /**
   * getViewType values key CommonWrapAdapter's holder map. Adapters sharing a value replace each
   * other, and -1 is the type given to items nothing matches.
   */
  protected final Context context;

  public HolderAdapter(Context context) {
    this.context = context;
  }

  /**
   * 得到这种 ViewHolder 对应的唯一标识的 type
   */
  public abstract int getViewType();
}
