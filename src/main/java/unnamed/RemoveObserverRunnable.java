/*
 * A Runnable that, when run, detaches one observer from the LiveData held by a LiveDataBinding.
 */
package unnamed;

public final class RemoveObserverRunnable implements Runnable {
    public final LiveDataBinding holder;
    public final LiveDataBinding.BindingObserver observer;
    
    public RemoveObserverRunnable(LiveDataBinding holder, LiveDataBinding.BindingObserver observer) {
        this.holder = holder;
        this.observer = observer;
    }
    
    @Override
    public final void run() {
        // LiveData.removeObserver must be called on the main thread, so this must run there.
        holder.liveData.removeObserver(observer);
    }
}
