package com.telriren.android.service.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ServiceConnectionAdapter implements ServiceConnection{
    final BoundServiceClient owner;
    ServiceConnectionAdapter(BoundServiceClient owner){
        this.owner=owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder){
        owner.submitTask(new ConnectedTask(this,name,binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

}
