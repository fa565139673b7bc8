package unnamed;

import android.graphics.Typeface;

public final class ConsumerFontCallback extends FontCompatWriter {
    public final TypefaceConsumer consumer;

    /**
     * While silenced is true, neither callback reaches the consumer.
     */
    public boolean silenced;
    public final Typeface typeface;

    /**
     * Interface to receive the typeface to apply.
     */
    public interface TypefaceConsumer {
        /** Called with the typeface to apply. */
        void onTypefaceLoaded(Typeface typeface);
    }

    public ConsumerFontCallback(TypefaceConsumer consumer, Typeface typeface) {
        this.typeface = typeface;
        this.consumer = consumer;
    }

    // Hands over the typeface given at construction.
    @Override
    public final void setStyle(int style) {
        if (!this.silenced) {
            this.consumer.onTypefaceLoaded(this.typeface);
        }
    }

    @Override
    public final void setTypeface(Typeface typeface, boolean immediate) {
        // Forwards the typeface passed in, not the one given at construction; immediate is
        // ignored.
        if (!this.silenced) {
            this.consumer.onTypefaceLoaded(typeface);
        }
    }
}
