/*
 * A one-shot pre-draw listener that unregisters itself, then checks whether the presenter's media
 * body text fits the character limit for its ad type. If the view is visible, the check has not
 * yet run, and the text does not fit, it sets clickEnabled and hides the view. Every path returns
 * false, which cancels the current draw pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.absbase.ui.view.AdViewPresenter;

public final class HideViewOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
   public final AdViewPresenter holder;
   public final ViewTreeObserver observer;

   public HideViewOnPreDraw(AdViewPresenter holder, ViewTreeObserver observer) {
      this.holder = holder;
      this.observer = observer;
   }

   @Override
   public final boolean onPreDraw() {
      AdViewPresenter presenter = this.holder;
      TextView view = presenter.mediaBody;
      ViewTreeObserver observer = this.observer;
      // The stored observer is used only while it is alive, because calling a dead
      // ViewTreeObserver throws. Otherwise the listener is removed from whichever observer the
      // view currently has.
      if (observer != null && observer.isAlive()) {
         observer.removeOnPreDrawListener(this);
      } else if (view != null) {
         observer = view.getViewTreeObserver();
         if (observer != null) {
            observer.removeOnPreDrawListener(this);
         }
      }

      if (view == null) {
         return false;
      } else {
         if (view.getVisibility() != View.GONE && !presenter.clickEnabled) {
            int maxChars;
            // The character limit is 96 for ad type 22 and 78 otherwise.
            if (presenter.adType == 22) {
               maxChars = 96;
            } else {
               maxChars = 78;
            }

            // When fitsInLines accepts the text within maxChars, the view stays visible and
            // clickEnabled stays false.
            if (AdViewPresenter.fitsInLines(presenter, view, maxChars)) {
               return false;
            }

            // Setting clickEnabled makes later pre-draw checks on this presenter skip the
            // measurement and leave the view hidden.
            presenter.clickEnabled = true;
            view.setVisibility(View.GONE);
         }
         return false;
      }
   }
}
