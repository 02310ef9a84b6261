/*
 * Hosts one VdiFragment under a title bar with a back button. The fragment is added only on a
 * fresh start, because after recreation the fragment manager restores it. The log base URL is
 * saved and restored across recreation. System back presses call handleBackPress with 0, and the
 * back button calls it with 1.
 */
package com.rensavex.ui.vdi;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rensavex.R;
import com.rensavex.base.BaseActivity2;
import com.rensavex.base.LogTag;
import com.rensavex.databinding.SsVdiBinding;

public class VdiActivity extends BaseActivity2 implements View.OnClickListener {

    public SsVdiBinding binding;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 28 and 29 only, each nested bundle in the saved-state registry bundle gets this
        // class's loader before super.onCreate restores it. This lets Parcelable values inside be
        // rebuilt with app classes. Any failure is only printed, so the restore still proceeds.
        if (savedInstanceState != null
                && (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)) {
            // set the class loader on the nested saved state bundles before restoring
            try{
                ClassLoader loader = getClass().getClassLoader();
                Bundle bundle = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                if (bundle != null) {
                    for (String key : bundle.keySet()){
                        Object value = bundle.get(key);
                        if (value instanceof Bundle) {
                            ((Bundle) value).setClassLoader(loader);
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // Runs after the loader fix so that the restore sees the updated bundles.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the value that onSaveInstanceState stored.
            LogTag.setBaseUrl(savedInstanceState.getString("baseUrl"));
        }
        binding = SsVdiBinding.inflate(getLayoutInflater());
        binding.back.setOnClickListener(this);
        setContentView(binding.getRoot());
        // Adding the fragment only on a fresh start avoids a duplicate, because on recreation the
        // manager restores the one tagged "vdi". The intent extras become its arguments.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            Fragment fragment = new VdiFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "vdi").commit();
        }
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("baseUrl", LogTag.baseUrl);
    }

    @Override public void onBackPressed() {
        handleBackPress(0);
    }

    @Override public void onClick(View v) {
        if (v == binding.back) {
            handleBackPress(1);
        }
    }

    /**
     * Copies each title change into the layout's own title view.
     */
    @Override public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        binding.title.setText(title);
    }
}
