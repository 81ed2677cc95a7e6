// Stand-in for com.czt.mp3recorder.MP3Recorder (an MP3 voice recorder): there is no microphone or MP3 encoder
// here; start creates the target file empty and stop ends the recording.
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File file;
    private boolean recording;

    public MP3Recorder(File file) {
        this.file = file;
    }

    /**
     * Only creates the empty file in this stub; the library's start records microphone audio into
     * it as MP3.
     */
    public void start() throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        recording = true;
    }

    public void stop() {
        recording = false;
    }
}
