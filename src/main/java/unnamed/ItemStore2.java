/*
 * Interface for a store where PrerequisiteLink elements are added directly but are checked, listed
 * and removed by a string name.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemStore2 {

    public void add(PrerequisiteLink element);

    public boolean contains(String name);

    public ArrayList listFor(String name);

    public boolean remove(String name);

}
