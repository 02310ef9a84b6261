/*
 * Hosts the card-reading screen: a ViewPager2 with swiping disabled shows a single
 * ReadCardFragment. NFC handling is registered in onResume and unregistered in onPause. New
 * intents are handed to ReadCardImpl. A back press reports READ_CANCEL to the caller's listener.
 * onDestroy releases the shared UI state and records the leave time in the data-point log.
 */
package com.drarato.identity.ui;

import app.nfc.report.DataPointUtils;
import app.readcard.ReadCardFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.drarato.identity.R;
import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.readcard.NFCHelper;
import com.drarato.identity.serviceimpl.ReadCardImpl;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;
import com.drarato.identity.utils.ActivityNavigator;
import com.drarato.identity.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadIdentityCardActivity extends AppCompatActivity {

  public ViewPager2 viewPager;
  public NFCHelper nfcHelper;
  public int pageIndex;
  public ReadCardFragment cardFragment;

  @Override
  public void onDestroy() {
    // This clears the listener and config in ReadCardUIImpl. Any later instance of this activity
    // therefore no longer has the caller's values.
    ReadCardUIImpl.getInstance().releaseUIResource();
    DataPointUtils dataPointUtils = DataPointUtils.Holder.INSTANCE;
    // The leave time is set after releaseUIResource has already uploaded the log, so it is only
    // persisted by saveLog.
    dataPointUtils.getEnterNfc().setLeaveTime(System.currentTimeMillis());
    dataPointUtils.saveLog();
    super.onDestroy();
  }


  @Override
  public void onPause() {
    super.onPause();
    // The helper is created lazily, so whichever of onResume or onPause runs first creates it.
    if (nfcHelper == null) {
      nfcHelper = new NFCHelper(this);
    }
    nfcHelper.unRegisterNFC(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (nfcHelper == null) {
      nfcHelper = new NFCHelper(this);
    }
    nfcHelper.registerNFC(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A recreated instance would find the shared listener already cleared by the previous
    // onDestroy. It finishes instead of rebuilding the screen.
    if (savedInstanceState != null) {
      finish();
      return;
    }
    setContentView(R.layout.tc_activity_tk_readcard);

    ActivityNavigator.navigator().addActivity(this);
    // 透明状态栏
    StatusBarUtils.setTranslucent(this, true);

    viewPager = findViewById(R.id.viewpager);

    List<Fragment> fragmentList = new ArrayList<>();

    cardFragment = new ReadCardFragment();

    // Defaults to 0. With one fragment in the list, 0 is the only page.
    pageIndex = getIntent().getIntExtra("resources", 0);

    fragmentList.add(cardFragment);

    FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(this, fragmentList);

    viewPager.setAdapter(fragmentListAdapter);
    // Swiping is disabled, so the page changes only through setCurrentItem.
    viewPager.setUserInputEnabled(false);
    viewPager.setOffscreenPageLimit(1);
    viewPager.setCurrentItem(pageIndex, true);
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // When no listener is set, the back key goes straight to default handling.
      OnReadCardViewEventListener readCardViewEventListener = ReadCardUIImpl.getInstance().getReadCardViewEventListener();
      if (readCardViewEventListener == null) {
        return super.onKeyDown(keyCode, event);
      }
      readCardViewEventListener.onReadCardFailed(ErrorInfoForUI.READ_CANCEL, ErrorInfoForUI.getErrorMsg(ErrorInfoForUI.READ_CANCEL));
      // Default handling still runs after the cancel report, so the back press is not consumed
      // here.
      return super.onKeyDown(keyCode, event);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    ReadCardImpl.getInstance().onNewIntent(this, intent);
  }


  /**
   * Serves the prebuilt fragment instances from the list instead of creating new ones. The item
   * count is always the list size.
   */
  public static class FragmentListAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public FragmentListAdapter(@NonNull FragmentActivity fragmentManager, List<Fragment> fragments) {
      super(fragmentManager);
      this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
      // 返回指定位置的Fragment
      return fragments.get(position);
    }

    @Override
    public int getItemCount() {
      // 返回Fragment的总数
      return fragments.size();
    }
  }
}
