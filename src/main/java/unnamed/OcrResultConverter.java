/*
 * Converts a native ML Kit text element into a TextResult.TextWord. Its child lines are extracted
 * first, and the bounding box is computed from those children. A flagged blank text becomes "" and
 * a flagged language becomes "und". apply separately unwraps a zzhe value through zzc.
 */
package unnamed;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzab;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbn;
import com.google.android.gms.internal.mlkit_vision_text_common.zzr;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.play_billing.zzhe;

import java.util.List;

public final class OcrResultConverter implements zzu, Converter {

    @Override
    public final Object zza(Object nativeElement) {
        zzr word = (zzr) nativeElement;
        List innerList = BillingClientBuilder.getBlocksLines(word.zzb);
        String resultText = word.zzd;
        // When zzab.zzb flags the text, an empty string is used so the word never carries it.
        if (zzab.zzb(resultText)) {
            resultText = "";
        }
        // The box is derived from the extracted children, not read from the element itself.
        Rect boundingBox = BillingClientBuilder.computeBounds(innerList);
        String recognizedLanguage = word.zzf;
        if (zzab.zzb(recognizedLanguage)) {
            // "und" is the BCP 47 tag for an undetermined language.
            recognizedLanguage = "und";
        }
        float element = word.zze;
        float inner = word.zzb.zze;
        zzbn symbols = zzbn.zzh();
        return new TextResult.TextWord(resultText, boundingBox, innerList, recognizedLanguage, element, symbols);
    }

    @Override
    public final Object apply(Object value) {
        return ((zzhe) value).zzc();
    }
}
