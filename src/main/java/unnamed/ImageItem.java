/*
 * Extends a PDF document record with two extra string paths, and its constructor sets keyFileType
 * to 1. parseJson lets the base class read its own fields first, then reads keywordpath and
 * keytextpath from the same JSON. If the JSON is malformed, that exception is swallowed and both
 * paths keep their previous values. toJson adds both keys to the object the base class builds.
 */
package unnamed;

import com.obmeren.pdf.function.pdf.PdfDocument;

import org.json.JSONObject;

public final class ImageItem extends PdfDocument {
    public String keywordPath = "";
    public String keyTextPath = "";

    public ImageItem() {
        keyFileType = 1;
    }

    public final void parseJson(String json) {
        super.fromJson(json);
        try {
            JSONObject jSONObject = new JSONObject(json);
            // optString returns an empty string for a missing key, so an absent key resets that
            // path to empty rather than keeping its old value.
            this.keywordPath = jSONObject.optString("keywordpath");
            this.keyTextPath = jSONObject.optString("keytextpath");
        } catch (Exception unused) {
        }
    }

    @Override
    public final JSONObject toJson() {
        try {
            JSONObject json = super.toJson();
            json.put("keywordpath", this.keywordPath);
            json.put("keytextpath", this.keyTextPath);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final PdfDocument fromJson(String str) {
        throw null;
    }

    // Rethrows the original (possibly checked) exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
