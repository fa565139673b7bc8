package unnamed;

/** Told when a picture the camera took is written to its file, or could not be. */
public interface TakePictureListener {
    void onPictureSaved(String path);

    void onError(Exception error);
}
