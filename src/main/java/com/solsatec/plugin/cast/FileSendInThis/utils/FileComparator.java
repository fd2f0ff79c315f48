/*
 * Orders files for display: directories sort before regular files, and within each group names
 * compare alphabetically, ignoring case.
 */
package com.solsatec.plugin.cast.FileSendInThis.utils;

import java.io.File;
import java.util.Comparator;

/**
 * 结果排序器
 * */
public class FileComparator implements Comparator<File>{

	public int compare(File file1, File file2) {
		if(file1.isDirectory()&&file2.isDirectory()){
			return file1.getName().compareToIgnoreCase(file2.getName());
		}else if(file1.isDirectory()&&file2.isFile()){
			return -1;
		}else if(file1.isFile()&&file2.isDirectory()){
			return 1;
		}else{
			// This branch handles two regular files, and also any pair where an entry is neither a
			// directory nor a file (for example, a path that no longer exists), so such pairs fall
			// back to name order.
			return file1.getName().compareToIgnoreCase(file2.getName());
		}
	}
}
