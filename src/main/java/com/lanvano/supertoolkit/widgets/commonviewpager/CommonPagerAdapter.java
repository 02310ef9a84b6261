/*
 * Feeds a ViewPager from a list of data objects, building each page with the first registered
 * HolderAdapter whose matches() accepts that page's item. Register item types with
 * addHolderAdapter, then supply data with setItems or addItems; each of these notifies the pager.
 * The page's root view is also the key object returned to the pager, so isViewFromObject is an
 * identity check and destroyItem removes that same view. Returning POSITION_NONE makes every
 * refresh rebuild all pages.
 */
package com.lanvano.supertoolkit.widgets.commonviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 对 ViewPager 的 Adapter 进行封装, 方便复用
 * 每种 item 类型都要用 {@link CommonPagerAdapter#addHolderAdapter(HolderAdapter)} 注册对应的 {@link HolderAdapter}
 */
public class CommonPagerAdapter extends PagerAdapter {
  /**
   * 界面 item 类型
   */
  private List<HolderAdapter> holderAdapters = new ArrayList<>();
  /**
   * item 的数据对象集合
   */
  protected List items = new ArrayList<>();

  /**
   * 往已经存在的集合中拼接元素
   */
  public void addItems(@NonNull List items) {
    if (this.items == null) {
      // 集合直接setItems
      setItems(items);
    } else {
      // 已经有数据了, 拼接进去
      this.items.addAll(items);
      notifyDataSetChanged();
    }
  }

  /**
   * 获取指定位置的 item
   */
  protected Object getItem(int position) {
    return this.items == null ? null : this.items.get(position);
  }

  /**
   * 用传进来的集合直接将之前的元素替换
   */
  public void setItems(@NonNull List items) {
    // Clears and refills the adapter's own list rather than taking the caller's reference, so
    // later changes to the caller's list do not reach the adapter.
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Object item = getItem(position);
    CommonViewHolder holder = null;
    // 根据 item 找到对应的 holder
    for (HolderAdapter holderAdapter : holderAdapters) {
      // When several HolderAdapters match the same item, registration order decides which one
      // builds the page.
      if (holderAdapter.matches(item)) {
        // 构建这个对象对应的 ViewHolder
        holder = holderAdapter.createViewHolder(container);
        break;
      }
    }
    holder.setData(item);
    // position 对数据数量取余
    holder.bindData(position % items.size(), item);
    container.addView(holder.itemView);
    return holder.itemView;
  }

  /**
   * 添加该item 对应的布局样式
   */
  public CommonPagerAdapter addHolderAdapter(HolderAdapter holderAdapter) {
    holderAdapters.add(holderAdapter);
    return this;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // 每次刷新都重新创建 item
    return PagerAdapter.POSITION_NONE;
  }
}
