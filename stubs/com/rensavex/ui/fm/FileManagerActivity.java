// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): the file manager page: lists the
// files stored for the app id (extra "param": a FileManagerParam, or VdiParams with the daIds to show) by name,
// or the error the store gave.
package com.rensavex.ui.fm;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.rensavex.FileManagerParam;
import com.rensavex.base.BaseActivity2;
import com.rensavex.ui.vdi.VdiParams;

import java.util.ArrayList;

public class FileManagerActivity extends BaseActivity2 {
    public FileMgrViewModel model;
    public ListView listView;
    public TextView emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable extra = getIntent().getParcelableExtra("param");
        FileManagerParam param = extra instanceof VdiParams ? ((VdiParams) extra).param : (FileManagerParam) extra;
        ArrayList<String> daIds = extra instanceof VdiParams ? ((VdiParams) extra).daIds : null;
        if (param == null) {
            finish();
            return;
        }
        listView = new ListView(this);
        emptyView = new TextView(this);
        listView.setEmptyView(emptyView);
        setContentView(listView);
        addContentView(emptyView, new android.view.ViewGroup.LayoutParams(-1, -2));
        model = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new FileMgrViewModel(getApplicationContext(), param.getKey(), param.getValue(), daIds);
            }
        }).get(FileMgrViewModel.class);
        model.fileListResult.observe(this, result -> {
            ArrayList<String> names = new ArrayList<>();
            if (result.isSuccess()) {
                for (FileItem item : result.getData()) {
                    names.add(item.getFileName());
                }
                emptyView.setText("暂无文件");
            } else {
                emptyView.setText(result.getMessage());
            }
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        });
    }
}
