/*
 * Caches files downloaded from URLs in the app's private sounds directory, naming each file by the
 * hash code of its URL string. saveStreamInFile checks isFileExist, removes the oldest files
 * through deleteOldFiles while the folder exceeds LIMIT, then starts an AsyncStream task that
 * copies the URL's content to disk. getPathToStream gives the path a URL maps to, and one instance
 * is shared through getInstance.
 */
package com.allania.utility.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;

import com.allania.R;
import com.allania.utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Date;

public class FileCacheHelper {

	/**
	 * 104857600 bytes; both the folder total and the single target file are checked against it.
	 */
	private static final int LIMIT = 1024*1024*100; // 100 MB
	private static FileCacheHelper sInstance;
	private  final Context mContext;

	/**
	 * Double-checked creation under the class lock; once the instance exists, the context argument
	 * is ignored.
	 */
	public static FileCacheHelper getInstance(Context context) {
		if (sInstance == null) {
			synchronized (FileCacheHelper.class) {
				if (sInstance == null) {
					sInstance = new FileCacheHelper(context);
				}
			}
		}
		return sInstance;
	}
	
	private FileCacheHelper(Context context) {
		mContext = context.getApplicationContext();
	}
	
	
	/** не ждет загрузки файлов, заносит их в очередь */
	public void saveStreamInFile(final String streamExt) {

		// Already cached URLs are skipped. If the directory is missing, this call only creates it;
		// otherwise an over-limit folder is trimmed and the method calls itself again, which then
		// queues the download.
		if(isFileExist(streamExt))
			return;

		File soundsDir = getDirectory();

		if (!soundsDir.exists()) {
			soundsDir.mkdirs();
		} else {

			if (!checkExceededLimit()) {
				int code = streamExt.hashCode();
				String pathname = soundsDir + File.separator + code;

				AsyncStream asyncStream = new AsyncStream();
				asyncStream.execute(streamExt, pathname);
			} else {
				deleteOldFiles();
				saveStreamInFile(streamExt);
			}
		}  
	} 
	
	/** check: if file exists in the sounds directory */
	public boolean isFileExist(String ext) {
		int exist = 0;
		String path = getPathToStream(ext);

		if(path == null)
			return false;

		File soundsDir = getDirectory();
		soundsDir.mkdirs();

		// Compares the expected path with the absolute path of every directory entry.
		if (soundsDir.isDirectory()) {
			File[] fileList = soundsDir.listFiles();
			if ( fileList.length < 1)
				return false;

			for (File filename : fileList) {
				if (filename.getAbsolutePath().equals(path)) {
					exist++;
				}
			}	      
		}
		if( exist > 0)
			return true;

		return false;
	}

	public String getPathToStream(String streamExt) {
		int code = streamExt.hashCode();
		String path = getDirectory() + File.separator + code;
		
		return  path;
	}
	
	private boolean checkExceededLimit() {
		return getFolderSize(getDirectory()) > LIMIT;
	}
		
	private File getDirectory() {
		ContextWrapper cw = new ContextWrapper(mContext);
		return cw.getDir("sounds", Context.MODE_PRIVATE);
	} 

	/**
	 * Sums file sizes recursively through subdirectories.
	 */
	public static long getFolderSize(File folder) {
	    long length = 0;
	    File[] files = folder.listFiles();
	    int count = files.length;
	    for (int i = 0; i < count; i++) {
	        if (files[i].isFile()) {
	            length +=files[i].length();
	        }
	        else {
	            length += getFolderSize(files[i]);
	        }
	    }
	    return length;
	}
	
	/**
	 * Deletes the entry with the earliest last-modified time, then repeats until the folder is
	 * within LIMIT. The search starts from the current time, so entry 0 is deleted when no entry
	 * is older than now.
	 */
	private void deleteOldFiles() {
		File soundsDir = getDirectory();
		soundsDir.mkdirs();

		if (soundsDir.isDirectory()) {
			File[] fileList = soundsDir.listFiles();
			if ( fileList.length < 1)
				return;

			Date oldestDate = new Date();
			int oldestFileIndex = 0;
			for (int i = 0; i < fileList.length; i++) {			
				Date lastModDate = new Date(fileList[i].lastModified());
				if(lastModDate.before(oldestDate) ) {
					oldestDate = lastModDate;
					oldestFileIndex = i;
				}
			}
			fileList[oldestFileIndex].delete();
		} 
		if(checkExceededLimit()) {
			deleteOldFiles();
		}
 	}
	
	public void allFilesDelete() {
		File soundsDir= getDirectory();
		soundsDir.mkdirs();
		int count = 0;
		if (soundsDir.isDirectory()) {
			File[] fileList = soundsDir.listFiles();
			if ( fileList.length < 1)
				return;

			for (File file : fileList) {
				file.delete();
				++count;
			}
		} 
		Utils.toLog("Delete files: "+count);
	}
	
	/**
	 * Downloads the URL in params[0] into the file at params[1] off the main thread.
	 */
	private class AsyncStream extends AsyncTask<String, Void, Void> {
		
		@Override
		protected Void doInBackground(String... params) {
			try {
				String streamExt = params[0];
				String pathname = params[1];
				
				File file = new File(pathname);			
				if (file.length() > LIMIT) {
					// error
					Utils.showToast(mContext,mContext.getResources().getString(R.string.err_sound_save));
					return null;
				}
				
				URL stream = new URL(streamExt);
				InputStream input = stream.openStream();
				// saved stays false if reading or writing throws, so the finally block deletes the
				// partial file.
				boolean saved = false;
				try {
					OutputStream output = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[1024];
						int len;
						// read returns -1 at end of stream; a 0-byte read writes nothing and the
						// loop continues.
						while ((len = input.read(buffer, 0, buffer.length)) >= 0) {
							output.write(buffer, 0, len);
						}	      
						Utils.toLog("File save: "+pathname);
					} finally {
						output.close();
					}
					saved = true;
				} finally {
					input.close();
					if (!saved) {
						file.delete();
					}
				}

			} catch (final IOException e) {
				Utils.toLog(e);
			}
			return null;
		}	
	}	
	
}
