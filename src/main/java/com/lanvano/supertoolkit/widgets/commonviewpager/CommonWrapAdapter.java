package com.lanvano.supertoolkit.widgets.commonviewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter 封装, 通过 {@link HolderAdapter} 支持多种 item 类型
 */
public class CommonWrapAdapter {

  /**
   * 不同 item 类型和其对应的 ViewHolder 集合
   */
  private HashMap<Integer, HolderAdapter> holderMap = new HashMap<>();

  /**
   * 界面 item 对象的数据集合
   */
  private List items = new ArrayList<>();

  private WrapAdapter wrapAdapter = new WrapAdapter();

  /**
   * 直接set
   */
  public CommonWrapAdapter setItems(@NonNull List items) {
    // The caller's list is kept by reference, not copied. Later addItems calls append into that
    // same list.
    this.items = items;
    getRecyclerAdapter().notifyDataSetChanged();
    return this;
  }

  /**
   * 如果没有数据, 直接 setItems 方法添加
   * 如果还有数据的话, 就是拼接
   */
  public CommonWrapAdapter addItems(@NonNull List items) {
    // Empty input returns before notifying, which avoids a full refresh that would change nothing.
    if (items.isEmpty()) {
      // 不需要处理, 直接 return 即可
      return this;
    }
    if (this.items == null) {
      this.setItems(items);
    } else {
      this.items.addAll(items);
      getRecyclerAdapter().notifyDataSetChanged();
    }
    return this;
  }

  /**
   * 注册 holder viewType 和对应 class 的 holder
   */
  public CommonWrapAdapter registerHolder(@NonNull HolderAdapter holderAdapter) {
    // The map is keyed by viewType, so registering a second HolderAdapter with the same viewType
    // replaces the first one.
    holderMap.put(holderAdapter.getViewType(), holderAdapter);
    return this;
  }

  /**
   * 得到现有的数据集合
   *
   * @return 可能为 null
   */
  public List getItems() {
    return items;
  }

  /**
   * This always returns the same WrapAdapter instance, and that instance is what the RecyclerView
   * should be given.
   */
  public RecyclerView.Adapter getRecyclerAdapter() {
    return wrapAdapter;
  }

  /**
   * 实际交给 RecyclerView 使用的 adapter
   */
  class WrapAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // 根据 viewType 来匹配相对应Holder
      HolderAdapter<?> holderAdapter = holderMap.get(viewType);
      CommonViewHolder<Object> holder = null;
      if (holderAdapter != null) {
        // 得到分类对应的 holder
        holder = (CommonViewHolder<Object>) holderAdapter.createViewHolder(parent);
        // 将当前的 ViewHolder 对应的 Adapter 定义为当前的
        holder.setWrapAdapter(CommonWrapAdapter.this);
      }
      return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
      // position is always below getItemCount here, so the modulo leaves it unchanged.
      holder.bindData(position % getItemCount(), items.get(position));
    }

    @Override
    public int getItemCount() {
      return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public void onViewRecycled(@NonNull CommonViewHolder holder) {
      super.onViewRecycled(holder);
      // This forwards recycling to the holder's onRecycled hook.
      holder.onRecycled();
    }

    @Override
    public int getItemViewType(int position) {
      // 返回第一个匹配该 item 的 holder 的 viewType, 没有匹配时返回 -1
      for (HolderAdapter holderAdapter : holderMap.values()) {
        if (holderAdapter.matches(items.get(position))) {
          return holderAdapter.getViewType();
        }
      }
      return -1;
    }
  }
}
