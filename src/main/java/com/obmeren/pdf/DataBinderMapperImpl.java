/*
 * Resolves data-binding classes for four layouts. A layout resource id is first mapped to a local
 * constant from 1 to 4, then the root view's tag is checked against the expected tag string before
 * the matching binding is constructed. getLayoutId does the reverse lookup, from tag string to
 * resource id. collectDependencies adds the base-adapters mapper as a dependency.
 */
package com.obmeren.pdf;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pdf.document.scanner.pro.R;

import unnamed.ActivityHistorySignBinding;
import unnamed.FragmentHistorySignBinding;
import unnamed.HistorySignBinding;
import unnamed.RecyclerItemHistorySignBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not handled here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  private static final int LAYOUT_ACTIVITYHISTORYSIGN = 1;

  private static final int LAYOUT_FRAGMENTCROPSIGN = 2;

  private static final int LAYOUT_FRAGMENTHISTORYSIGN = 3;

  private static final int LAYOUT_RECYCLERITEMHISTORYSIGN = 4;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_sign, LAYOUT_ACTIVITYHISTORYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crop_sign, LAYOUT_FRAGMENTCROPSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_sign, LAYOUT_FRAGMENTHISTORYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_history_sign, LAYOUT_RECYCLERITEMHISTORYSIGN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout variant cannot be confirmed, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each binding maps the tagged views, attaches itself to the root and requests the first rebind.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHISTORYSIGN: {
          // Only the _0 variant is accepted; any other tag for activity_history_sign reaches the
          // throw below.
          if ("layout/activity_history_sign_0".equals(tag)) {
            return new ActivityHistorySignBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROPSIGN: {
          if ("layout/fragment_crop_sign_0".equals(tag)) {
            // fragment_crop_sign is bound by HistorySignBinding, not by a class named after the
            // layout.
            return new HistorySignBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crop_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYSIGN: {
          if ("layout/fragment_history_sign_0".equals(tag)) {
            return new FragmentHistorySignBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMHISTORYSIGN: {
          if ("layout/recycler_item_history_sign_0".equals(tag)) {
            return new RecyclerItemHistorySignBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_history_sign is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id missing from the lookup table.
    return null;
  }

  /**
   * This multi-root form never constructs a binding: for a known layout it only requires the first
   * view to be tagged, and in every other case it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag or a tag missing from sKeys maps to 0, the same value this class uses for "no
    // layout".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable of these layouts is looked up by name.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because this class shares the simple name DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested class is initialised on first use, so the tag map is built only when getLayoutId
   * first reads it.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_history_sign_0", R.layout.activity_history_sign);
      sKeys.put("layout/fragment_crop_sign_0", R.layout.fragment_crop_sign);
      sKeys.put("layout/fragment_history_sign_0", R.layout.fragment_history_sign);
      sKeys.put("layout/recycler_item_history_sign_0", R.layout.recycler_item_history_sign);
    }
  }
}
