/*
 * Turns inflated layout roots into their generated binding classes for this module's nine
 * data-binding layouts, and answers the reverse lookups the data-binding runtime asks for.
 * R.layout ids are first mapped to small local codes through INTERNAL_LAYOUT_ID_LOOKUP, and each
 * code is then checked against the root view's tag before the matching binding is built. Two
 * lazily built tables give tag-to-layout and BR-id-to-name lookups, and collectDependencies chains
 * in the library's own mapper.
 */
package com.draderel.androidvpos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draderel.androidvpos.databinding.ActivityOilCheckoutBindingImpl;
import com.draderel.androidvpos.databinding.ActivityOilCheckoutResultBindingImpl;
import com.draderel.androidvpos.databinding.ItemCheckoutDiscountBindingImpl;
import com.draderel.androidvpos.databinding.ItemCheckoutDiscountValueBindingImpl;
import com.draderel.androidvpos.databinding.ItemCheckoutDiscountValueRuleBindingImpl;
import com.draderel.androidvpos.databinding.ItemCheckoutDiscountValueSingleBindingImpl;
import com.draderel.androidvpos.databinding.ItemCheckoutResultDetailBindingImpl;
import com.draderel.androidvpos.databinding.ItemCheckoutResultDetailTitleBindingImpl;
import com.draderel.androidvpos.databinding.ListItemOilCheckoutPaywayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYOILCHECKOUT = 1;

  private static final int LAYOUT_ACTIVITYOILCHECKOUTRESULT = 2;

  private static final int LAYOUT_ITEMCHECKOUTDISCOUNT = 3;

  private static final int LAYOUT_ITEMCHECKOUTDISCOUNTVALUE = 4;

  private static final int LAYOUT_ITEMCHECKOUTDISCOUNTVALUERULE = 5;

  private static final int LAYOUT_ITEMCHECKOUTDISCOUNTVALUESINGLE = 6;

  private static final int LAYOUT_ITEMCHECKOUTRESULTDETAIL = 7;

  private static final int LAYOUT_ITEMCHECKOUTRESULTDETAILTITLE = 8;

  private static final int LAYOUT_LISTITEMOILCHECKOUTPAYWAY = 9;

  /**
   * Sized for the nine layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Each put links one R.layout id to its local code; a layout left out here falls through to
    // null in getDataBinder even if a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oil_checkout, LAYOUT_ACTIVITYOILCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oil_checkout_result, LAYOUT_ACTIVITYOILCHECKOUTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_discount, LAYOUT_ITEMCHECKOUTDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_discount_value, LAYOUT_ITEMCHECKOUTDISCOUNTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_discount_value_rule, LAYOUT_ITEMCHECKOUTDISCOUNTVALUERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_discount_value_single, LAYOUT_ITEMCHECKOUTDISCOUNTVALUESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_result_detail, LAYOUT_ITEMCHECKOUTRESULTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_result_detail_title, LAYOUT_ITEMCHECKOUTRESULTDETAILTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_oil_checkout_payway, LAYOUT_LISTITEMOILCHECKOUTPAYWAY);
  }

  /**
   * Returns a one-element list holding the base adapters mapper from the data-binding library,
   * which is how the runtime chains a module's mapper to the mappers it depends on.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout: the layout id picks a local code, the root's tag
   * must then read "layout/<name>_0" for that same layout, and only then is the binding class
   * constructed with the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unregistered layout ids yield 0 here, so they go straight to the final return null without
    // touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root has no tag is an error rather than a miss, because the tag
      // comparison below has nothing to compare.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.item_checkout_discount maps to 3, so the tag must equal
      // "layout/item_checkout_discount_0"; any other tag throws IllegalArgumentException that
      // names the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOILCHECKOUT: {
          if("layout/activity_oil_checkout_0".equals(tag)) {
            return new ActivityOilCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oil_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOILCHECKOUTRESULT: {
          if("layout/activity_oil_checkout_result_0".equals(tag)) {
            return new ActivityOilCheckoutResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oil_checkout_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTDISCOUNT: {
          if("layout/item_checkout_discount_0".equals(tag)) {
            return new ItemCheckoutDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTDISCOUNTVALUE: {
          if("layout/item_checkout_discount_value_0".equals(tag)) {
            return new ItemCheckoutDiscountValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_discount_value is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTDISCOUNTVALUERULE: {
          if("layout/item_checkout_discount_value_rule_0".equals(tag)) {
            return new ItemCheckoutDiscountValueRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_discount_value_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTDISCOUNTVALUESINGLE: {
          if("layout/item_checkout_discount_value_single_0".equals(tag)) {
            return new ItemCheckoutDiscountValueSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_discount_value_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTRESULTDETAIL: {
          if("layout/item_checkout_result_detail_0".equals(tag)) {
            return new ItemCheckoutResultDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_result_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTRESULTDETAILTITLE: {
          if("layout/item_checkout_result_detail_title_0".equals(tag)) {
            return new ItemCheckoutResultDetailTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_result_detail_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOILCHECKOUTPAYWAY: {
          if("layout/list_item_oil_checkout_payway_0".equals(tag)) {
            return new ListItemOilCheckoutPaywayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_oil_checkout_payway is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws.
    return null;
  }

  /**
   * Multi-root variant: it returns null for a null or empty array, throws when the first view of a
   * registered layout lacks a tag, and otherwise returns null, because the switch below has no
   * cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check in getDataBinder: "layout/activity_oil_checkout_0" gives
    // R.layout.activity_oil_checkout, while a null or unlisted tag gives 0.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Maps a BR id back to its variable name, for example 9 to "money"; an id outside 0 to 16 has
    // no entry and yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder, so by the JVM's class initialization rules the table is built only when a
   * conversion is first requested; its entries must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addValue");
      sKeys.put(2, "check");
      sKeys.put(3, "checked");
      sKeys.put(4, "data");
      sKeys.put(5, "divider");
      sKeys.put(6, "event");
      sKeys.put(7, "item_vm");
      sKeys.put(8, "listener");
      sKeys.put(9, "money");
      sKeys.put(10, "name");
      sKeys.put(11, "position");
      sKeys.put(12, "remainMoney");
      sKeys.put(13, "rule");
      sKeys.put(14, "ruleBean");
      sKeys.put(15, "tempNumber");
      sKeys.put(16, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on the first getLayoutId call; its keys are the same
   * tag strings getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_oil_checkout_0", R.layout.activity_oil_checkout);
      sKeys.put("layout/activity_oil_checkout_result_0", R.layout.activity_oil_checkout_result);
      sKeys.put("layout/item_checkout_discount_0", R.layout.item_checkout_discount);
      sKeys.put("layout/item_checkout_discount_value_0", R.layout.item_checkout_discount_value);
      sKeys.put("layout/item_checkout_discount_value_rule_0", R.layout.item_checkout_discount_value_rule);
      sKeys.put("layout/item_checkout_discount_value_single_0", R.layout.item_checkout_discount_value_single);
      sKeys.put("layout/item_checkout_result_detail_0", R.layout.item_checkout_result_detail);
      sKeys.put("layout/item_checkout_result_detail_title_0", R.layout.item_checkout_result_detail_title);
      sKeys.put("layout/list_item_oil_checkout_payway_0", R.layout.list_item_oil_checkout_payway);
    }
  }
}
