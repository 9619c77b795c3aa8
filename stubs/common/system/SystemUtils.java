// Stand-in for the crash-guard system helpers: process name, the always-finish developer setting, and MD5 digests of signatures and files.
package common.system;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SystemUtils {

  public static String getProcessName() {
    return Application.getProcessName();
  }

  public static int getAlwaysFinishActivities(Context context) {
    return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
  }

  public static String toHexString(byte[] bytes) {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      sb.append(String.format("%02x", b & 0xff));
    }
    return sb.toString();
  }

  public static byte[] getSignatureDigest(Signature[] signatures) throws NoSuchAlgorithmException {
    MessageDigest digest = MessageDigest.getInstance("MD5");
    for (Signature signature : signatures) {
      digest.update(signature.toByteArray());
    }
    return digest.digest();
  }

  public static String getFileDigest(File file) throws NoSuchAlgorithmException, IOException {
    MessageDigest digest = MessageDigest.getInstance("MD5");
    try (InputStream in = new FileInputStream(file)) {
      byte[] buf = new byte[8192];
      int n;
      while ((n = in.read(buf)) != -1) {
        digest.update(buf, 0, n);
      }
    }
    return toHexString(digest.digest());
  }
}
