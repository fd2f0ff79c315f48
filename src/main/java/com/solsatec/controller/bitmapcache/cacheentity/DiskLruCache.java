package com.solsatec.controller.bitmapcache.cacheentity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A size-bounded cache of files in one directory: entry "key" keeps its value i in file
 * "key.i". When the total size passes maxSize, the least recently used entries are removed.
 * Opening with another appVersion empties the cache.
 */
public final class DiskLruCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        File version = new File(directory, "version");
        String stored = version.exists() ? new String(readFully(new FileInputStream(version)), "UTF-8") : null;
        if (!String.valueOf(appVersion).equals(stored)) {
            cache.delete();
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        OutputStream out = new FileOutputStream(version);
        out.write(String.valueOf(appVersion).getBytes("UTF-8"));
        out.close();
        return cache;
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    public synchronized Snapshot get(String key) throws IOException {
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(file(key, i));
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
            return null;
        }
        for (int i = 0; i < valueCount; i++) {
            file(key, i).setLastModified(System.currentTimeMillis());
        }
        return new Snapshot(ins);
    }

    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= file(key, i).delete();
        }
        return removed;
    }

    public synchronized long size() {
        long size = 0;
        File[] files = directory.listFiles();
        for (File f : files == null ? new File[0] : files) {
            size += f.length();
        }
        return size;
    }

    private synchronized void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = size();
        for (File f : files) {
            if (size <= maxSize) {
                break;
            }
            if (!f.getName().equals("version") && !f.getName().endsWith(".tmp")) {
                size -= f.length();
                f.delete();
            }
        }
    }

    public void flush() throws IOException {
        trimToSize();
    }

    public void close() throws IOException {
        trimToSize();
    }

    /** Deletes every file of the cache. */
    public synchronized void delete() throws IOException {
        File[] files = directory.listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
    }

    private static byte[] readFully(InputStream in) throws IOException {
        byte[] data = new byte[in.available()];
        int n = 0;
        while (n < data.length) {
            int r = in.read(data, n, data.length - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        in.close();
        return data;
    }

    public final class Snapshot {
        private final InputStream[] ins;

        Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }
    }

    public final class Editor {
        private final String key;

        Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        /** Makes the written values visible; values never written keep their old content. */
        public void commit() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                File tmp = new File(directory, key + "." + i + ".tmp");
                if (tmp.exists() && !tmp.renameTo(file(key, i))) {
                    throw new IOException("cannot commit " + key);
                }
            }
            trimToSize();
        }
    }
}
