/*
 * Holds a text classifier next to its text view. Resolver asks the view's context for the
 * classification service and returns its classifier.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {
    public TextClassifier textClassifier;
    public TextView textView;

    public static final class Resolver {
        public static TextClassifier resolve(TextView textView) {
            TextClassificationManager textClassificationManager = textView.getContext().getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
            // When the service is missing, the no-op classifier stands in, so callers never
            // receive null.
            return TextClassifier.NO_OP;
        }
    }
}
