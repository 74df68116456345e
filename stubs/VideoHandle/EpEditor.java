// Stand-in for the EpMedia video editing library (VideoHandle), a native FFmpeg wrapper that no
// registry serves: only the members this project calls. No encoder runs here: exec writes the
// source video unchanged to the output path (so the caller's flow goes on with a playable file)
// and reports success, or failure when the source can't be read or the output can't be written.
package VideoHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EpEditor {

    public static class OutputOption {
        private final String outPath;
        private int width;
        private int height;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        File source = new File(epVideo.getVideoPath());
        File out = new File(outputOption.outPath);
        if (out.getParentFile() != null) {
            out.getParentFile()
                    .mkdirs();
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            long total = Math.max(1, source.length());
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
                done += read;
                listener.onProgress((float) done / total);
            }
        } catch (IOException e) {
            listener.onFailure();
            return;
        }
        listener.onSuccess();
    }
}
