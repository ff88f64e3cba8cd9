/*
 * Stand-in for the Luban image compression library (top.zibin.luban, not served): only the members
 * the app calls. Files at or under ignoreBy KB are returned as they are; bigger ones are decoded
 * with Android's BitmapFactory (scaled so the long side is at most 1280 px) and written as JPEG,
 * quality 60, to the app's cache dir. get() works synchronously; launch() works on a background
 * thread and reports to the OnCompressListener on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final AtomicLong COUNTER = new AtomicLong();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<File>();
        private int ignoreByKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder load(String path) {
            files.add(new File(path));
            return this;
        }

        public Builder load(List<String> paths) {
            for (String path : paths) {
                files.add(new File(path));
            }
            return this;
        }

        /** Files of at most this many KB are not compressed. */
        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every loaded file, in order. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<File>();
            for (File file : files) {
                results.add(compress(file));
            }
            return results;
        }

        /** Compresses on a background thread; each result goes to the listener on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<File> todo = new ArrayList<File>(files);
            final OnCompressListener callback = listener;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final File file : todo) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onStart();
                                }
                            }
                        });
                        try {
                            final File result = compress(file);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(result);
                                    }
                                }
                            });
                        } catch (final IOException e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onError(e);
                                    }
                                }
                            });
                        }
                    }
                }
            }, "luban").start();
        }

        private File compress(File file) throws IOException {
            if (!file.isFile()) {
                throw new IOException("no such file: " + file);
            }
            if (file.length() <= ignoreByKb * 1024L) {
                return file;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample size doubles until the long side is at most 1280 px. For example, a 4000
            // px side gives 4000, then 2000, then 1000, so the sample is 4. The library instead
            // picks its sample size from the aspect ratio and long side by its own rule, so the
            // output sizes differ.
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            while (longSide / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            // The decoded bitmap is written as it is; the library also turns JPEGs by their EXIF
            // orientation, which this stub does not.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
            OutputStream stream = new FileOutputStream(out);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                    throw new IOException("cannot compress " + file);
                }
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
