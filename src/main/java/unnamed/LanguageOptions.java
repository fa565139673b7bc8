/*
 * Reads four string arrays from resources (language codes, English names, hint codes and script
 * notes) and combines them index by index into a list of LanguageEntry objects. The list is built
 * once, in the constructor. The four source arrays stay available as fields beside the list.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.ArrayList;

import pdf.document.scanner.pro.R;

public final class LanguageOptions {
    public final ArrayList<LanguageEntry> entries;
    public final String[] hintCodes;
    public final String[] languageCodes;
    public final String[] englishNames;
    public final String[] scriptNotes;

    public LanguageOptions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.entries = new ArrayList<>();
        String[] stringArray = context.getResources().getStringArray(R.array.firebase_mlk_language_language);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        this.languageCodes = stringArray;
        String[] stringArray2 = context.getResources().getStringArray(R.array.firebase_mlk_language_english_name);
        Intrinsics.checkNotNullExpressionValue(stringArray2, "getStringArray(...)");
        this.englishNames = stringArray2;
        String[] stringArray3 = context.getResources().getStringArray(R.array.firebase_mlk_language_hints_code);
        Intrinsics.checkNotNullExpressionValue(stringArray3, "getStringArray(...)");
        this.hintCodes = stringArray3;
        String[] stringArray4 = context.getResources().getStringArray(R.array.firebase_mlk_language_script_notes);
        Intrinsics.checkNotNullExpressionValue(stringArray4, "getStringArray(...)");
        this.scriptNotes = stringArray4;
        try {
            // The language-code array sets the loop length, so the other three arrays must be at
            // least as long. If one is shorter, the out-of-bounds exception is caught below and
            // the list keeps the entries built so far. For example, 10 codes with 8 names yields 8
            // entries. A null element ends the loop the same way, through the not-null check.
            int length = languageCodes.length;
            for (int i = 0; i < length; i++) {
                ArrayList<LanguageEntry> arrayList = this.entries;
                String language = languageCodes[i];
                Intrinsics.checkNotNullExpressionValue(language, "get(...)");
                String englishName = englishNames[i];
                Intrinsics.checkNotNullExpressionValue(englishName, "get(...)");
                String hintCode = hintCodes[i];
                Intrinsics.checkNotNullExpressionValue(hintCode, "get(...)");
                String scriptNote = scriptNotes[i];
                Intrinsics.checkNotNullExpressionValue(scriptNote, "get(...)");
                arrayList.add(new LanguageEntry(language, englishName,  hintCode, scriptNote));
            }
        } catch (Exception unused) {
        }

    }

}
