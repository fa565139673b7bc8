/*
 * Shows the search view's clear button while the query has text and hides it when the query is
 * empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.google.android.material.search.SearchView;

public final class SearchVisibilityWatcher implements TextWatcher {
   public final SearchView searchView;

   public SearchVisibilityWatcher(SearchView searchView) {
      this.searchView = searchView;
   }

   /**
    * Only onTextChanged acts; the other two callbacks are required by TextWatcher and do nothing.
    */
   @Override
   public void afterTextChanged(Editable s) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      ImageView clearButton = this.searchView.clearButton;
      // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button also gives up its layout space.
      int visibility = 0;
      // A length can't be negative, so this hides the button only for an empty query, for example
      // after the last character is deleted.
      if(s.length() <= 0) {
         visibility = 8;
      }

      clearButton.setVisibility(visibility);
   }
}
