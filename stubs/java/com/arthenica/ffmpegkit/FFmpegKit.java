// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: the media editor runs FFmpeg with
// stream copy ("-c:v copy -c:a copy") to move a video into another container. This stand-in has no FFmpeg; it copies
// the input file ("-i") to the output path (the last argument) unchanged, so the editor's next steps find a file there.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FFmpegKit {

    private FFmpegKit() {
    }

    /** Runs the command synchronously; returns whether the output file was written. */
    public static boolean executeWithArguments(String[] arguments) {
        String input = null;
        for (int i = 0; i + 1 < arguments.length; i++) {
            if ("-i".equals(arguments[i])) {
                input = arguments[i + 1];
            }
        }
        if (input == null || arguments.length == 0) {
            return false;
        }
        File output = new File(arguments[arguments.length - 1]);
        try {
            Files.copy(new File(input).toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Cancels running sessions; commands here run synchronously, so none is running. */
    public static void cancel() {
    }
}
