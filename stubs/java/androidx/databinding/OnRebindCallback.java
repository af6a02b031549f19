/*
 * Stand-in for androidx.databinding:databinding-runtime (OnRebindCallback), which no registry
 * here serves. bindingcollectionadapter2 subclasses it.
 */
package androidx.databinding;

/**
 * Told before and after a binding applies its pending changes. onPreBind may return false to
 * hold the rebind back; onCanceled then follows.
 */
public abstract class OnRebindCallback<T extends ViewDataBinding> {

    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
