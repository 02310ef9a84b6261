/*
 * Hosts a ViewPager inside a CardView and pairs it with a CommonPagerAdapter. onFinishInflate
 * inflates the layout, finds the pager and creates a default adapter without attaching it. The
 * adapter is attached later, either by setCommonPagerAdapter or by the first getAttachedViewPager
 * call that finds the pager without one. viewPager is assigned only in onFinishInflate, so the
 * methods that use it depend on inflation having finished.
 */
package com.lanvano.supertoolkit.widgets.commonviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.lanvano.supertoolkit.R;

/**
 * 封装了 ViewPager 和 {@link CommonPagerAdapter} 的 CardView
 */
public class CommonViewPagerWrap extends CardView {

  /**
   * 封装的 ViewPager
   */
  private ViewPager viewPager;

  private CommonPagerAdapter pagerAdapter;

  /**
   * 构造函数
   */
  public CommonViewPagerWrap(Context context) {
    super(context);
  }

  public CommonPagerAdapter getCommonPagerAdapter() {
    return pagerAdapter;
  }

  /**
   * 确认赋值了 pagerAdapter, 并刷新数据
   */
  public ViewPager getAttachedViewPager() {
    // Attaches the stored adapter only when the pager has none yet, then refreshes it on every
    // call.
    if (viewPager.getAdapter() == null && pagerAdapter != null) {
      viewPager.setAdapter(pagerAdapter);
    }
    if (pagerAdapter != null) {
      pagerAdapter.notifyDataSetChanged();
    }
    return viewPager;
  }

  /**
   * 设置 ViewPager 的 adapter
   */
  public CommonViewPagerWrap setCommonPagerAdapter(CommonPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
    viewPager.setAdapter(this.pagerAdapter);
    return this;
  }

  public CommonViewPagerWrap(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommonViewPagerWrap(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ViewPager getWrapViewPager() {
    return viewPager;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    View.inflate(getContext(), R.layout.layout_common_view_pager, this);
    viewPager = findViewById(R.id.view_pager);
    pagerAdapter = new CommonPagerAdapter();
  }
}
