/*
 * Holds state for a VDI screen: the login token, the download and logout results to observe, and a
 * VdiRepository. It has no logic of its own.
 */
package com.rensavex.ui.vdi;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VdiViewModel extends ViewModel {

    public String loginToken;
    public MediatorLiveData<DownloadResult> downloadResult = new MediatorLiveData<>();
    public MutableLiveData<LogoutResult> logoutResult = new MutableLiveData<>();

    public VdiRepository repository = new VdiRepository();
}
