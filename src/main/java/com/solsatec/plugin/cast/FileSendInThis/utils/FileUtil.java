/*
 * Static helpers for the file-browsing screens. They format a Unix-seconds timestamp as a date,
 * take the last path segment as a name, and render byte counts with B, K, M or G suffixes. They
 * also decode a sampled-down image into a fixed-size thumbnail and sort a file array with
 * FileComparator. No state is shared between calls.
 */
package com.solsatec.plugin.cast.FileSendInThis.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 文件工具类
 * */
public class FileUtil {
	
    /** 获取日期  
    **/  
	 public static String getDateByMiao(int data){
    	Date date = new Date();
    	// The input is in seconds, so it is widened to long before multiplying by 1000; an int
    	// product would overflow past about 2.1 million seconds. The result is formatted in the
    	// default time zone.
    	date.setTime((long) data * 1000L);
    	SimpleDateFormat fd = new SimpleDateFormat("yyyy-MM-dd");
    	return fd.format(date);
    }
	 
	 /**文件名**/
	 public static String getFileName(String path){
		 File file = new File(path);
		 return file.getName();
	 }
	 /**
	  * 获取文件大小
	  */
    public static String getFileSize(long fileS){//转换文件大小 
        // "0.00" always gives two decimals, e.g. 1536 becomes "1.50K".
        DecimalFormat df=new DecimalFormat("0.00"); 
        String fileSizeString = ""; 
        // Each band divides by its own lower bound: 1024, 1024² = 1048576 and 1024³ = 1073741824.
        // For example, 5242880 bytes falls in the third band and gives 5242880 / 1048576 =
        // "5.00M".
        if (fileS < 1024) { 
            fileSizeString = df.format((double) fileS) + "B"; 
        } 
        else if (fileS < 1048576) { 
            fileSizeString = df.format((double) fileS / 1024) + "K"; 
        } 
        else if (fileS < 1073741824) { 
            fileSizeString = df.format((double) fileS / 1048576) + "M"; 
    
        } 
        else { 
            fileSizeString = df.format((double) fileS / 1073741824) + "G"; 
        } 
        return fileSizeString; 
    }
    /**
     * 得到图片的缩略图
     */
    public static Bitmap getImageThumbnail(String fileName, int width, int height) { 
        Bitmap bitmap = null; 
        BitmapFactory.Options options = new BitmapFactory.Options(); 
        // The first decode reads only the image dimensions into options, without allocating
        // pixels.
        options.inJustDecodeBounds = true; 
        // 获取这个图片的宽和高，注意此处的bitmap为null 
        bitmap = BitmapFactory.decodeFile(fileName, options); 
        options.inJustDecodeBounds = false; // 设为 false 
        // 计算缩放比 
        int h = options.outHeight; 
        int w = options.outWidth; 
        // The smaller ratio is used so that neither side shrinks below the request. For a
        // 4000x3000 image and a 200x200 target, beWidth is 20 and beHeight is 15, so be is 15.
        // width and height must be non-zero, or these divisions throw ArithmeticException.
        int beWidth = w / width; 
        int beHeight = h / height; 
        int be = 1; 
        if (beWidth < beHeight) { 
            be = beWidth; 
        } else { 
            be = beHeight; 
        } 
        // A source smaller than the target gives a ratio of 0, which is raised to 1 so the image
        // decodes at full size.
        if (be <= 0) { 
            be = 1; 
        } 
        options.inSampleSize = be; 
        // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false  
        bitmap = BitmapFactory.decodeFile(fileName, options); 
        // 利用ThumbnailUtils来创建缩略图，这里要指定要缩放哪个Bitmap对象 
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT); 
        // extractThumbnail scales and center-crops to exactly width by height, and
        // OPTIONS_RECYCLE_INPUT recycles the intermediate sampled bitmap.
        return bitmap; 
    }
     
    public static File[] sort(File[] files){
    	// Arrays.asList is backed by the given array, so sorting also reorders the caller's array;
    	// toArray then returns a new array in the same order.
    	List<File> list=Arrays.asList(files);
    	Collections.sort(list, new FileComparator());
    	return list.toArray(new File[list.size()]);
    }
}
