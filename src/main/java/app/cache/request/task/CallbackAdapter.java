/*
 * Bridges loadCacheData's boolean outcome to the UI thread by posting a ResultDispatchTask, which
 * turns false into listener.onError and true into a toast.
 */
package app.cache.request.task;

import app.listener.BooleanListener;
import app.task.base.TaskCallback;
import app.ui.util.ResourceHelper;

/**
 * 回调适配器，在主线程分发结果
 */
public final class CallbackAdapter implements BooleanListener {
    public final TaskCallback listener;
    
    public CallbackAdapter(TaskCallback listener) {
        this.listener = listener;
    }
    
    @Override
    public void onStateChanged(boolean state) {
        final TaskCallback cb = listener;
        final boolean isError = state;
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ResultDispatchTask(isError, cb));
    }
}
