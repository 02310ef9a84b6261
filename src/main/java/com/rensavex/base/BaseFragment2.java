/*
 * Base fragment that takes part in BaseActivity2's back handling and carries a name tag.
 * Subclasses must implement handleBackPress; when this fragment sits in the activity's container,
 * a return of true consumes the press, and false lets the activity clear its back stack or finish.
 * The tag is replaced and named from the simple class name each time the fragment attaches. The
 * lifecycle overrides only call through to the superclass.
 */
package com.rensavex.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment2 extends Fragment {

    /**
     * Replaced on every attach, so a name set before onAttach does not survive it.
     */
    public FragmentTag tag = new FragmentTag();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fresh tag means the name always reverts to the simple class name after an attach.
        tag = new FragmentTag();
        if (tag.name == null){
            tag.name = getClass().getSimpleName();
        }
    }

    /**
     * Return true if the press was handled here; code is the value the activity passed in, 0 for
     * the system back key.
     */
    public abstract boolean handleBackPress(int code);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * Holds the fragment's display name, set from the simple class name on attach.
     */
    public static class FragmentTag{
        public String name;
    }
}
