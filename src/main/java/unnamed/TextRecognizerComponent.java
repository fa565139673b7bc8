/*
 * Holds a text recognizer factory and an executor provider together as two final references.
 */
package unnamed;

public final class TextRecognizerComponent {
    public final TextRecognizerFactory first;
    public final ExecutorProvider second;

    public TextRecognizerComponent(TextRecognizerFactory factory, ExecutorProvider executorProvider) {
        this.first = factory;
        this.second = executorProvider;
    }
}
