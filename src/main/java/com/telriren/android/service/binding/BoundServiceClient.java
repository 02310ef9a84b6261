package com.telriren.android.service.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class BoundServiceClient extends ClientBase{
    private ServiceConnection connection;
    private ThreadPoolExecutor executor=null;

    public BoundServiceClient(Context context, ServiceCallback callback) {
        super(context, callback);
    }

    void notifyFailed(){
        if(this.callback!=null){
            this.callback.onComplete(this);
        }
    }

    void submitTask(Runnable runnable){
        if(executor==null){
            executor = new ScheduledThreadPoolExecutor( Runtime.getRuntime().availableProcessors());
        }
        executor.submit(runnable);
    }

    protected void bind() {
        try {
            Intent intent = createIntent();
            connection = createConnection();
            boolean result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!result) {
                // 失败则发回调
                notifyFailed();
            }
        } catch (Throwable ex) {
            notifyFailed();
        }
    }
    protected abstract Intent createIntent();

    protected abstract void onServiceBound(ComponentName name, IBinder binder);

    @Override
    public void attach(ThreadPoolExecutor executor) {
        this.executor=executor;
        bind();
    }

    protected ServiceConnection createConnection(){
        return new ServiceConnectionAdapter(this);
    }



}
