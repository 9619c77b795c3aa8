// Stand-in for the homeplanet config loader: a config file pushed to the app's files dir wins over the copy preset in assets; null when neither exists.
package org.homeplanet.config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConfigLoader {

  public static ByteBuffer load(Context context, String name) {
    File pushed = new File(context.getFilesDir(), name);
    try (InputStream in = pushed.isFile() ? new FileInputStream(pushed) : context.getAssets().open(name)) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      while ((n = in.read(buf)) != -1) {
        bytes.write(buf, 0, n);
      }
      return ByteBuffer.wrap(bytes.toByteArray());
    } catch (IOException e) {
      return null;
    }
  }
}
