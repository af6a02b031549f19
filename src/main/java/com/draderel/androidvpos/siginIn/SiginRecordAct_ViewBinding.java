/*
 * Binds SiginRecordAct's list, search box and search button fields to views by layout id, and
 * clears them on unbind. Construction fails if any id is missing or belongs to another widget
 * type, and unbind throws if it is called a second time.
 */
package com.draderel.androidvpos.siginIn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;

public class SiginRecordAct_ViewBinding implements Unbinder {
  private SiginRecordAct target;

  @UiThread
  public SiginRecordAct_ViewBinding(SiginRecordAct target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiginRecordAct_ViewBinding(SiginRecordAct target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.singnedlist_record_listview, "field 'listView'", PullToRefreshListView.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.siginrecord_edt_search, "field 'clearEditText'", ClearEditText.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.siginrecord_tv_search, "field 'searchText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiginRecordAct target = this.target;
    // target is set to null just below, so this guard makes a repeated unbind fail straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.clearEditText = null;
    target.searchText = null;
  }
}
