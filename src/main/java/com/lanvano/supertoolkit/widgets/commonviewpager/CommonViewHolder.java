package com.lanvano.supertoolkit.widgets.commonviewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder
 * 适用于 {@link CommonPagerAdapter} 或者 {@link com.lanvano.supertoolkit.widgets.commonviewpager.CommonWrapAdapter}
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
  /**
   * 根据 param 对相关的 item 进行填充
   */
  public abstract void bindData(int position, T param);

  public CommonViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  /**
   * bindData() 对应的数据
   */
  protected T data;

  /**
   * CommonPagerAdapter calls this before bindData. CommonWrapAdapter never calls it, so getData
   * stays null there unless a subclass sets it.
   */
  public void setData(T data) {
    this.data = data;
  }

  @Nullable
  public T getData() {
    return data;
  }

  /**
   * ViewHolder 对应的 adapter
   * 可以在子 ViewHolder 中为所欲为了自由控制 adapter 来做一些特殊需求的操作
   */
  protected CommonWrapAdapter wrapAdapter;

  /**
   * Only CommonWrapAdapter calls this, when it creates the holder. Holders built by
   * CommonPagerAdapter keep a null wrapAdapter.
   */
  void setWrapAdapter(CommonWrapAdapter wrapAdapter) {
    this.wrapAdapter = wrapAdapter;
  }

  protected CommonWrapAdapter getWrapAdapter() {
    return wrapAdapter;
  }

  /**
   * 当这个 ViewHolder 被回收时的的回调
   */
  public void onRecycled() {
  }
}
