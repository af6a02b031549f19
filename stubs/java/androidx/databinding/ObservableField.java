/*
 * Stand-in for androidx.databinding:databinding-runtime (ObservableField), which no registry
 * here serves.
 */
package androidx.databinding;

import java.io.Serializable;

/**
 * Holds one value and tells its callbacks when set() stores a different object.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
