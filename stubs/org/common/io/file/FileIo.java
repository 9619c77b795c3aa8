// Stand-in for the org.common.io file helpers: writes a string to a file, replacing its content.
package org.common.io.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileIo {

    public static void writeString(File file, String text, String charset) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(charset));
        }
    }
}
