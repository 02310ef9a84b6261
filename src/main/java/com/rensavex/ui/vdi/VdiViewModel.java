package com.rensavex.ui.vdi;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import vdi.VdiStatus;
import vdi.VdiResult;
import vdi.VdiRepository;

/**
 * Holds the session id and the LiveData for Vdi results and status. The result holder is a
 * MediatorLiveData, so other sources can be added to feed it.
 */
public class VdiViewModel extends ViewModel {

    public String sessionId;
    public MediatorLiveData<VdiResult> vdiResultLiveData = new MediatorLiveData<>();
    public MutableLiveData<VdiStatus> vdiStateLiveData = new MutableLiveData<>();

    public VdiRepository vdiRepository = new VdiRepository();
}
