/*
 * Base activity that draws a white status bar, gives each screen a name tag and routes back
 * presses through the fragment in R.id.container. onCreate calls the onBeforeCreate hook before it
 * falls back to the class's simple name, so a subclass can set tag.name first. handleBackPress
 * asks a BaseFragment2 in the container to consume the press; if it does not, the whole fragment
 * back stack is cleared, or the activity's default back handling runs when the stack is empty. The
 * other lifecycle overrides only call through to the superclass.
 */
package com.rensavex.base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rensavex.R;

public class BaseActivity2 extends AppCompatActivity {

    /**
     * Name for this activity; unless set in onBeforeCreate, it defaults to the simple class name
     * in onCreate.
     */
    public BaseActivity2.ActivityTag tag = new BaseActivity2.ActivityTag();

    /**
     * Empty hook for subclasses, called after super.onCreate but before the tag and status-bar
     * setup.
     */
    public void onBeforeCreate(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the null check below, so a name set in the hook is kept.
        onBeforeCreate();
        if (tag.name == null){
            tag.name = getClass().getSimpleName();
        }
        // White status bar drawn by the app
        Window window = getWindow();
        // The flag is what lets the window paint its own status-bar colour, so setStatusBarColor
        // depends on it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void onBackPressed() {
        // Code 0 marks a press from the system back key; other values come from the callers of
        // handleBackPress.
        handleBackPress(0);
    }

    // Lets the current fragment consume the back press, then pops the whole back stack
    public void handleBackPress(int code){
        // Only a BaseFragment2 in R.id.container is asked; any other fragment type goes straight
        // to back-stack handling.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null && (fragment instanceof BaseFragment2) && ((BaseFragment2) fragment).handleBackPress(code)){
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0){
            // Entry 0 is the oldest entry on the stack, so popping it inclusively removes every
            // entry at once; with three entries, all three go in one press.
            FragmentManager.BackStackEntry top = getSupportFragmentManager().getBackStackEntryAt(0);
            getSupportFragmentManager().popBackStackImmediate(top.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Holds a mutable name so subclasses and callers can read or set it.
     */
    public static class ActivityTag{
        public String name;
    }
}
