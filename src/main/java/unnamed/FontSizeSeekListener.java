/*
 * Links a seek bar to a font size bar. Every progress change reapplies the bar's current size.
 * User drags also give a short haptic tick when vibration permission is granted. The size listener
 * hears the result only when the drag ends.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.widget.SeekBar;

import com.zalratec.pdf.doceditbar.FontSizeBar;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final FontSizeBar fontSizeBar;

   public FontSizeSeekListener(FontSizeBar barChart) {
      this.fontSizeBar = barChart;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      int unused = FontSizeBar.DEFAULT_INDEX;
      this.fontSizeBar.setFontSize(this.fontSizeBar.currentFontSize());
      if (!fromUser) {
         return;
      } else {
         FontSizeBar bar = this.fontSizeBar;
         Context context = bar.getContext();
         // A result of 0 is PERMISSION_GRANTED; without it no vibration is attempted.
         if (ContextCompat.checkSelfPermission(context, "android.permission.VIBRATE") == 0) {
            context = bar.getContext();
            Vibrator vibrator = null;
            Object systemService = null;
            if (context != null) {
               systemService = context.getSystemService("vibrator");
            }

            if (systemService instanceof Vibrator) {
               vibrator = (Vibrator)systemService;
            }

            // API 26 and later use the effect from VibrationPattern, while older versions fall
            // back to an 8 millisecond pulse.
            if (Build.VERSION.SDK_INT >= 26) {
               if (vibrator != null) {
                  vibrator.vibrate(VibrationPattern.createEffect());
               }
            } else if (vibrator != null) {
               vibrator.vibrate(8L);
            }
         }

      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      FontSizeListener listener = this.fontSizeBar.fontSizeListener;
      if (listener != null) {
         // Reporting here rather than in onProgressChanged gives one callback per drag.
         listener.onFontSizeChanged(this.fontSizeBar.currentFontSize());
      }

   }
}
