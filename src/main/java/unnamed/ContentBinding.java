/*
 * Abstract data-binding base that exposes a FrameLayout and an ImageView from the bound view,
 * passing a null binding component and zero observable fields to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;
  public final ImageView imageView;

  public ContentBinding(View view, FrameLayout frameLayout, ImageView imageView) {
    super((Object) null, view, 0);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
  }
}
