/*
 * Base for screen fragments. Subclasses supply a layout id; the base inflates it, then calls
 * initView and after that initData once the view exists. Hidden state is saved in
 * onSaveInstanceState and reapplied in onCreate, so a fragment recreated by the system comes back
 * hidden or shown as before. Lifecycle and visibility callbacks are also forwarded to the Sensors
 * Analytics FragmentTrackHelper.
 */
package com.drarato.identity.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Keep
public abstract class BaseFragment extends Fragment {

    public static String GAME_STATE_KEY_FRAGMENT = "UUIDF";
    /**
     * Bundle key shared by onSaveInstanceState and onCreate. Both must use the same key for the
     * hidden state to survive recreation.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    /**
     * Set in onAttach and kept for the fragment's life.
     */
    public Context context;
    /**
     * Set in onCreateView and cleared in onDetach. It is null before the view is created and after
     * detach.
     */
    public FragmentActivity activity;

    /**
     * 布局文件功能复用。
     **/
    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView(View root);


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment is committed hidden or shown as it was when its state was saved.
        if (savedInstanceState != null) {
            // A bundle without the key yields false, so the fragment is shown.
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResId = getLayoutResId();
        // With attachToRoot false, the container only supplies layout params. The fragment manager
        // adds the returned view itself.
        View root = inflater.inflate(layoutResId, container, false);
        activity = getActivity();
        return root;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so that initData can fill views that are already bound.
        initView(view);
        initData(savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        // Written before super so the flag is stored with the rest of the fragment state.
        savedInstanceState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
}
