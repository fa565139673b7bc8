package com.obmeren.pdf;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obmeren.pdf.function.crop.CropView;
import com.obmeren.pdf.function.crop.EnlargeImageView;
import com.obmeren.pdf.function.history.item.SlideRecyclerView;
import com.obmeren.pdf.ui.widget.CardLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pdf.document.scanner.pro.R;

import unnamed.ActivityHistorySignBinding;
import unnamed.DataBinderMapper;
import unnamed.FragmentHistorySignBinding;
import unnamed.HistorySignBinding;
import unnamed.RecyclerItemHistorySignBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps generated layout resource ids to the small local constants below; an unknown id reads as
   * 0, which getDataBinder treats as not handled.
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
  public ViewDataBinding getDataBinder(int layoutId, View view) {
    // Zero from the lookup means the layout belongs to another mapper, so null is returned and
    // collectDependencies' mappers get a chance.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag names the layout variant; without it the matching branch cannot be chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each branch maps the tagged views, builds the binding, attaches it to the root and requests the first rebind.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHISTORYSIGN: {
          // Only the _0 variant is recognised; any other tag for a known layout is an error rather
          // than a null.
          if ("layout/activity_history_sign_0".equals(tag)) {
            // Array size is the highest bound view index plus one; index 0 is the root.
            Object[] bindings = new Object[2];
            ViewDataBinding.ฬ(view, bindings, ActivityHistorySignBinding.sViewsWithIds, true);
            FrameLayout layout1 = (FrameLayout) bindings[1];
            ActivityHistorySignBinding binding = new ActivityHistorySignBinding(view, 0);
            // All bits set marks every field dirty while construction is still in progress.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Storing the binding on the view lets later lookups on the same view reuse it instead
            // of binding again.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            synchronized (binding) {
              // Set under the binding's lock so a concurrent rebind reads a consistent flag value
              // before the first rebind is requested.
              binding.mDirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_history_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROPSIGN: {
          if ("layout/fragment_crop_sign_0".equals(tag)) {
            Object[] bindings = new Object[12];
            ViewDataBinding.ฬ(view, bindings, HistorySignBinding.sViewsWithIds, true);
            LinearLayout layout11 = (LinearLayout) bindings[11];
            TextView text2 = (TextView) bindings[2];
            TextView text4 = (TextView) bindings[4];
            ImageView image1 = (ImageView) bindings[1];
            TextView text3 = (TextView) bindings[3];
            CropView cropView = (CropView) bindings[9];
            ImageView image8 = (ImageView) bindings[8];
            ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
            EnlargeImageView enlargeImageView = (EnlargeImageView) bindings[10];
            TextView text6 = (TextView) bindings[6];
            LinearLayout layout5 = (LinearLayout) bindings[5];
            HistorySignBinding binding = new HistorySignBinding(view, text2, text4, image1, text3, cropView, image8,
                    layout7, enlargeImageView);
            binding.mDirtyFlags = -1L;
            // The bound views lose their layout tags so only the root carries binding information.
            binding.boundView2.setTag(null);
            binding.boundView4.setTag(null);
            binding.boundView1.setTag(null);
            binding.boundView3.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            synchronized (binding) {
              // Value 8 here is one bit above the three lower bits this binding uses, marking the
              // invalidate-all state.
              binding.mDirtyFlags = 8L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_crop_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYSIGN: {
          if ("layout/fragment_history_sign_0".equals(tag)) {
            Object[] bindings = new Object[5];
            ViewDataBinding.ฬ(view, bindings, FragmentHistorySignBinding.sViewsWithIds, true);
            ImageView image2 = (ImageView) bindings[2];
            ImageView image1 = (ImageView) bindings[1];
            SlideRecyclerView recyclerView = (SlideRecyclerView) bindings[4];
            FrameLayout layout3 = (FrameLayout) bindings[3];
            FragmentHistorySignBinding binding = new FragmentHistorySignBinding(view, image2, image1, recyclerView, layout3);
            binding.mDirtyFlags = -1L;
            binding.boundView2.setTag(null);
            binding.boundView1.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 8L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_history_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMHISTORYSIGN: {
          if ("layout/recycler_item_history_sign_0".equals(tag)) {
            Object[] bindings = new Object[3];
            ViewDataBinding.ฬ(view, bindings, RecyclerItemHistorySignBinding.sViewsWithIds, true);
            FrameLayout layout2 = (FrameLayout) bindings[2];
            ImageView image1 = (ImageView) bindings[1];
            RecyclerItemHistorySignBinding binding = new RecyclerItemHistorySignBinding(view, layout2, image1);
            binding.mDirtyFlags = -1L;
            ((CardLayout) bindings[0]).setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            synchronized (binding) {
              // This binding's invalidate-all bit is 2, one above its single variable bit.
              binding.mDirtyFlags = 2L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for recycler_item_history_sign is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(int layoutId, View[] views) {
    // An empty array has no view to read a tag from, so nothing can be bound.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of these layouts is a merge layout, so after the tag check this always returns null.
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
    // A null tag never matches a layout and yields 0, the not-found value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's own mapper is chained so its bindings resolve when this one returns null.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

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
