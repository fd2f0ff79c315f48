/*
 * Scans a directory on a worker thread and hands the result to the fragment's handler. The sorted,
 * filtered listing is stored in the fragment. Each directory, and each file with a supported
 * document suffix, becomes a TextFileInfo. The list is then posted as message 15 or 16, depending
 * on restoreScroll.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.plugin.cast.FileSendInThis.uientity.HiddenFileFilter;
import com.solsatec.plugin.cast.FileSendInThis.uientity.TextFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;

class TextFileLoadThread extends Thread {
    final String path;
    final boolean restoreScroll;

    final TextFileFragment fragment;

    TextFileLoadThread(TextFileFragment fragment, String path, boolean restoreScroll) {
        this.fragment = fragment;
        this.path = path;
        this.restoreScroll = restoreScroll;
    }

    @Override
    public void run() {
        super.run();

        File dir = new File(path);
        // fragment.files is written from this worker thread, not from the UI thread.
        fragment.files = FileUtil.sort(dir.listFiles(new HiddenFileFilter()));
        ArrayList<TextFileInfo> array = new ArrayList<TextFileInfo>();
        for (int i = 0; i < fragment.files.length; i++) {
            File file = fragment.files[i];
            // Suffix checks are case sensitive, so report.pdf is kept but report.PDF is skipped.
            // Directories are always kept.
            if (file.isDirectory() || file.getName().endsWith(".doc") ||
                    file.getName().endsWith(".xls") || file.getName().endsWith(".ppt") ||
                    file.getName().endsWith(".docx") || file.getName().endsWith(".xlsx") ||
                    file.getName().endsWith(".pptx") || file.getName().endsWith(".pdf") ||
                    file.getName().endsWith(".txt")) {
                // Only the name, the path and the directory flag are filled in.
                TextFileInfo ffi = new TextFileInfo();
                ffi.TextName = file.getName();
                ffi.TextFilePath = file.getPath();
                if (file.isDirectory()) {
                    ffi.isDirectory = true;
                } else {
                    ffi.isDirectory = false;
                }

                array.add(ffi);
            }
        }

        // 16 restores the previous scroll position once the list is loaded, 15 does not
        if (restoreScroll) {
            fragment.fileScanner.obtainMessage(16, array).sendToTarget();
        } else {
            fragment.fileScanner.obtainMessage(15, array).sendToTarget();
        }
    }
}
