package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class NoNewlineSlashFilter implements InputFilter {
   // Rejects input that is exactly a newline or a slash.
   @Override
   public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Returning null keeps the input, and "" drops it. Pasted text that merely contains a
      // newline or slash passes.
      return !"\n".equals(source) && !"/".equals(source) ? null : "";
   }
}
