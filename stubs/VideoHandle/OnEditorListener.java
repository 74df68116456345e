// Stand-in for the EpMedia video editing library (VideoHandle), a native FFmpeg wrapper that no
// registry serves: only the members this project calls.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
