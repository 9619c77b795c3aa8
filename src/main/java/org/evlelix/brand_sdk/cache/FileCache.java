/*
 * Keeps one flat-buffer payload in an app-private file, writing and reading it on Bolts background
 * threads. save hands the bytes to write, which stores their count in preferences and then writes
 * the file. load runs read in the background and passes its bytes to the listener on the UI
 * thread. read sizes its copy buffer from the stored count, or 20480 bytes when none was saved. A
 * single static listener is shared, so each load call replaces the one set by the call before it.
 */
package org.evlelix.brand_sdk.cache;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.homeplanet.prefs.PrefsHelper;

/**
 * Save and read data from file cache.
 */
public final class FileCache {

  /**
   * Set by every load call and read on the UI thread after the background read. If a second load
   * sets it before the first read finishes, the first result also goes to the newer listener.
   */
  private static Listener sListener = null;

  /**
   * Save data to local file.
   *
   * @param data    Data.
   * @param context Context.
   */
  public static void save(final byte[] data, final Context context) {
    // The task is not awaited, so save returns before the file is written, and write reports no
    // failures.
    Task.callInBackground(new Callable<Object>() {
      @Override
      public final Object call() {
        write(data, context);
        return null;
      }
    });
  }

  /**
   * Load data from local file; the data is delivered to the listener on the UI thread.
   *
   * @param context  Context.
   * @param listener Listener.
   * @return Always null.
   */
  public static synchronized byte[] load(final Context context, Listener listener) {
    sListener = listener;
    Task.callInBackground(new Callable<byte[]>() {
      @Override
      public final byte[] call() {
        return read(context);
      }
    }).continueWith(new Continuation<byte[], byte[]>() {
      @Override
      public final byte[] then(Task<byte[]> t) throws Exception {
        // With a null listener the data is read and then dropped.
        if (sListener != null) {
          sListener.onData(t.getResult());
        }
        return t.getResult();
      }
    }, Task.UI_THREAD_EXECUTOR);
    return null;
  }


  private static synchronized byte[] read(Context context) {
    // The size saved by the last write becomes the chunk length for reading. The loop still
    // appends chunks until end of file, so a size smaller than the file only costs extra passes.
    long length = PrefsHelper.getLong(context, "brand_ad_file_name",
        "sw.data.size", 20480L);
    try {
      FileInputStream fd = context.openFileInput("sw_flat_data");
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buf = new byte[(int) length];
      int count;
      while ((count = fd.read(buf)) != -1) {
        bos.write(buf, 0, count);
      }
      fd.close();
      return bos.toByteArray();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException ignore) {
    }
    // Null is returned when the file is missing or a read fails, and load passes that null on to
    // the listener.
    return null;
  }

  /**
   * Static synchronized, like read and load, so they lock on the class and read never runs while
   * this method is writing the file.
   */
  private static synchronized void write(byte[] data, Context context) {
    try {
      // A private file replaces any earlier one.
      FileOutputStream fd = context.openFileOutput("sw_flat_data", Context.MODE_PRIVATE);
      try {
        // The stored length is what read later uses as its buffer size.
        PrefsHelper.putLong(context, "brand_ad_file_name", "sw.data.size", data.length);
        fd.write(data);
      } finally {
        fd.close();
      }
    } catch (FileNotFoundException ignore) {
    } catch (IOException ignore) {
    }
  }

  /**
   * Receives the loaded bytes on the UI thread, or null when nothing could be read.
   */
  public interface Listener {

    public void onData(byte[] data);
  }
}
