package com.telriren.android.service.binding;

import android.content.ComponentName;
import android.os.IBinder;

class ConnectedTask implements Runnable{
    final ServiceConnectionAdapter adapter;
    final ComponentName name;
    final IBinder binder;

    ConnectedTask(ServiceConnectionAdapter adapter,ComponentName name,IBinder binder){
        this.adapter=adapter;
        this.name=name;
        this.binder=binder;
    }
    @Override
    public void run(){
        try{
            adapter.owner.onServiceBound(this.name,binder);
        }catch(Throwable e){
            if(adapter.owner.callback!=null){
                adapter.owner.notifyFailed();
            }
        }
    }

}
