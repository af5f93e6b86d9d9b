/*
 * Holds a single show or hide flag, starting as false, that observers read through a read-only
 * LiveData; setShowData posts the new value, so it can be called off the main thread.
 */
package com.velleno.hiai.activity.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AutoHideViewModel extends ViewModel {

    private MutableLiveData<Boolean> showData = new MutableLiveData<>(false);

    public LiveData<Boolean> getShowData() {
        return showData;
    }

    public void setShowData(boolean show) {
        if (showData != null) {
            showData.postValue(show);
        }
    }
}
