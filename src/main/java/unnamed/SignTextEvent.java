package unnamed;

import java.util.ArrayList;

/**
 * What the edit page hands on when it goes back for another photo: its file name and its pages'
 * image paths.
 */
public final class SignTextEvent {
    public final String fileName;
    public final ArrayList<String> paths;

    public SignTextEvent(String fileName, ArrayList<String> paths) {
        this.fileName = fileName;
        this.paths = paths;
    }
}
