/*
 * Backs a file-manager screen: it lists files through FileManagerSdk, tracks selection on the
 * listed items, deletes the selected ones and loads details for a single file. SDK callbacks
 * publish through postValue, which works from any thread. The selection methods use setValue, so
 * they must run on the main thread. fileListResult is replaced as a whole on every load or delete,
 * and a failure replaces the list with an error result.
 */
package com.rensavex.ui.fm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rensavex.FileDetail;
import com.rensavex.FileInfo;
import com.rensavex.FileManagerSdk;
import com.rensavex.FileResult;

import java.util.ArrayList;
import java.util.List;

public class FileMgrViewModel extends ViewModel {

    public FileManagerSdk fileManagerSdk;
    public MutableLiveData<FileResult<List<FileItem>>> fileListResult = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> selectMode = new MutableLiveData<>();
    public MutableLiveData<SelectionState> selectionState = new MutableLiveData<>();
    public SingleLiveEvent<FileResult<FileDetail>> fileDetailResult = new SingleLiveEvent<>();

    public enum SelectionState {
        All,
        Some,
        None,
    }

    /**
     * Loading starts as soon as the model is built, so fileListResult gets its first value later,
     * when the SDK calls back.
     */
    public FileMgrViewModel(Context context, String vdiId, String appId, ArrayList<String> paths) {
        fileManagerSdk = new FileManagerSdk(context, vdiId, appId);
        loadFiles(paths);
    }

    /**
     * Sets the selected flag on every item in place, then sets the same result object again so
     * observers are notified. A loaded list must already be present.
     */
    public void setAllSelected(boolean isSelected) {
        FileResult<List<FileItem>> listFileResult = fileListResult.getValue();
        List<FileItem> data = listFileResult.getData();
        for (int i = 0; i < data.size(); i++) {
            (isSelected ? data.get(i) : data.get(i)).selected = isSelected;
        }
        fileListResult.setValue(listFileResult);
    }

    /**
     * Splits the items into selected and remaining before the SDK call; the remaining list is
     * captured so it can become the new list on success.
     */
    public void deleteSelectedFiles(List<FileItem> data) {
        List<FileItem> selectedItems = new ArrayList<>();
        List<FileItem> leftItems = new ArrayList<>();
        for (FileItem item : data) {
            if (item.selected) {
                selectedItems.add(item);
            } else {
                leftItems.add(item);
            }
        }

        List<FileInfo> pathList = new ArrayList<>(selectedItems.size());
        for (FileItem fileItem : selectedItems) {
            // Each FileItem is passed on as a FileInfo, so the SDK receives the items themselves.
            pathList.add(fileItem);
        }

        fileManagerSdk.batchDeleteFilesAsync(pathList, leftListResult -> {
            onDeleteResult(leftItems, leftListResult);
        });
    }

    private void onDeleteResult(List<FileItem> leftItems, FileResult<List<Integer>> leftListResult) {
        // On success the list becomes the remaining items worked out before the delete; the
        // integers the SDK returns are not read.
        if (leftListResult.isSuccess()) {
            fileListResult.postValue(FileResult.success(leftItems));
        } else {
            fileListResult.postValue(FileResult.failureWithReason(leftListResult.getCode(), leftListResult.getMessage(), leftListResult.getReason()));
        }
    }

    public void loadFileDetail(FileInfo fileInfo) {
        fileManagerSdk.getFileDetailByKeyAsync(fileInfo.getId(), fileInfo.getFileName(), fileDetail -> {
            onDetailLoaded(fileDetail);
        });
    }

    private void onDetailLoaded(FileResult<FileDetail> fileDetail) {
        fileDetailResult.postValue(fileDetail);
    }

    public void loadFiles(ArrayList<String> useFileArr) {
        fileManagerSdk.listFilesAsync(useFileArr, (result) -> onListLoaded(result));
    }

    private void onListLoaded(FileResult<List<FileInfo>> fileResult) {
        if (fileResult.isSuccess()) {
            List<FileInfo> arrayList = fileResult.getData();
            ArrayList<FileItem> itemArrayList = new ArrayList<>(arrayList.size());
            for (FileInfo fileInfo : arrayList) {
                itemArrayList.add(new FileItem(fileInfo));
            }
            fileListResult.postValue(FileResult.success(itemArrayList));
        } else {
            fileListResult.postValue(FileResult.failureWithReason(fileResult.getCode(), fileResult.getMessage(), fileResult.getReason()));
        }
    }

    public void setSelectMode(boolean isSelectMode) {
        selectMode.setValue(isSelectMode);
    }

    /**
     * A select mode that was never set counts as false.
     */
    public boolean isSelectMode() {
        return selectMode.getValue() == null ? false : selectMode.getValue();
    }
}
