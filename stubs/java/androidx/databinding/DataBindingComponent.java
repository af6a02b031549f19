/*
 * Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent), which no registry
 * here serves. The data binding compiler fills this interface with getters for instance binding
 * adapters; this app's layouts use only static adapters, so it declares none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
