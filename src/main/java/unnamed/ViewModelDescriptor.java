/*
 * Describes a ViewModel type by qualified name and tests whether a given ViewModel matches it.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public interface ViewModelDescriptor<T> extends DescriptorContainer, DescriptorElement {
    String getQualifiedName();

    boolean matches(ViewModel viewModel);
}
