/*
 * Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding compiler
 * writes into each app: it merges the app's own mapper (com.draderel.androidvpos
 * .DataBinderMapperImpl, which pulls in its dependencies) for DataBindingUtil.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.draderel.androidvpos.DataBinderMapperImpl());
    }
}
