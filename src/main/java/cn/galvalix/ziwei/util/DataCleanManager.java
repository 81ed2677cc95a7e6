/*
 * Wipes app storage areas and reports cache size. Most clean methods funnel into
 * deleteFilesByDirectory, which removes only the direct children of a folder. clearAllCache
 * instead uses the recursive deleteDir, which also removes the folders themselves. The two
 * cleanSharedPreference variants snapshot a few settings and the user list before clearing, then
 * write them back, so those reads must come before the clear. Size reporting sums file lengths
 * through getFolderSize and formats the total with getFormatSize.
 */
package cn.galvalix.ziwei.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.setting.ChangeUserModel;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DataCleanManager {

	/**
	 * * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
	 * */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/**
	 * * 清除本应用所有数据库(/data/data/com.xxx.xxx/databases)
	 * */
	public static void cleanDatabases(Context context) {
		deleteFilesByDirectory(new File("/data/data/"
				+ context.getPackageName() + "/databases"));
	}

	/**
	 * * 清除本应用SharedPreference(/data/data/com.xxx.xxx/shared_prefs) *
	 */
	
	@SuppressLint("SdCardPath")
	public static void cleanSharedPreference(Context context) {
		// 保留fromHtml,pps,QFFrist等设置
		SharedPreferences sp = context.getSharedPreferences("SharedPreferences_User", Context.MODE_PRIVATE);	
		SharedPreferences.Editor editor = sp.edit();
		// Everything to be kept is read here, before editor.clear() and the file deletion below
		// wipe it.
		int score = sp.getInt("appGoComments", 0);
		boolean isFirstLogin = AppData.getSharedPreferences().getBoolean("FirstLogin", true);
		List<ChangeUserModel> list = new ArrayList<ChangeUserModel>();
		list = AppData.getList("changerUserModel");
		String pps_text = AppData.getPPS_Text();
		String qfOpen = AppData.isQFFristOpen();
		
		// clear().commit() empties this preference set synchronously. Deleting the shared_prefs
		// files afterwards removes every other preference file too.
		editor.clear().commit();
		deleteFilesByDirectory(new File("/data/data/"
				+ context.getPackageName() + "/shared_prefs"));
		
		
		// Restores the preserved settings through AppData; fromHtml is forced to false rather than
		// restored.
		AppData.setNotFirstOpen();
		AppData.setFromHtml(false);
		AppData.setPPS_Text(pps_text);
		AppData.setQFOpen(qfOpen);
		
		// For the user marked current, the flag and its account id, head and user id are blanked,
		// logging that account out while the rest of the list stays.
		if (list != null && list.size() > 0){
			for (int i = 0;i < list.size();i++){
				ChangeUserModel model = list.get(i);
				if (model.getCurrent()) {
					model.setCurrent(false);
					model.setAccountId("");
					model.setAccount(false);
					model.setUserHead("");
					model.setUserId("");
					list.set(i, model);
				}
			}
			
		}
		AppData.putList("changerUserModel", list);
		AppData.getEditor().putBoolean("FirstLogin", isFirstLogin).apply();
		// The score goes back through the same editor that was cleared, so it survives the reset.
		editor.putInt("appGoComments", score);
		editor.commit();
	}
	//切换用户时调用，保留当前用户的账号信息
	@SuppressLint("SdCardPath")
	public static void cleanSharedPreference(Context context,boolean isChanger) {
		// 保留fromHtml,pps,QFFrist等设置
		SharedPreferences sp = context.getSharedPreferences("SharedPreferences_User", Context.MODE_PRIVATE);	
		// Works like the single-argument version, except the current user keeps its account fields
		// and only loses the current flag.
		SharedPreferences.Editor editor = sp.edit();
		int score = sp.getInt("appGoComments", 0);
		boolean isFirstLogin = AppData.getSharedPreferences().getBoolean("FirstLogin", true);
		List<ChangeUserModel> list = new ArrayList<ChangeUserModel>();
		list = AppData.getList("changerUserModel");
		String pps_text = AppData.getPPS_Text();
		String qfOpen = AppData.isQFFristOpen();
		
		editor.clear().commit();
		deleteFilesByDirectory(new File("/data/data/"
				+ context.getPackageName() + "/shared_prefs"));
		
		
		AppData.setNotFirstOpen();
		AppData.setFromHtml(false);
		AppData.setPPS_Text(pps_text);
		AppData.setQFOpen(qfOpen);
		
		if (list != null && list.size() > 0){
			for (int i = 0;i < list.size();i++){
				ChangeUserModel model = list.get(i);
				if (model.getCurrent()) {
					model.setCurrent(false);
				
					list.set(i, model);
				}
			}
			
		}
		AppData.putList("changerUserModel", list);
		AppData.getEditor().putBoolean("FirstLogin", isFirstLogin).apply();
		editor.putInt("appGoComments", score);
		editor.commit();
	}
	
	/**
	 * * 按名称删除数据库 *
	 */	
	public static void cleanDatabaseByName(Context context, String dbName) {
		context.deleteDatabase(dbName);
	}
	
	
	/**
	 * * 清除/data/data/com.xxx.xxx/files下的内容 *
	 */
	public static void cleanFiles(Context context) {
		deleteFilesByDirectory(context.getFilesDir());
	}

	/**
	 * * 清除外部cache下的内容(/mnt/sdcard/android/data/com.xxx.xxx/cache)
	 */
	public static void cleanExternalCache(Context context) {
		// External cache is only touched when storage is mounted; a null getExternalCacheDir
		// result is ignored by deleteFilesByDirectory.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
	}

	/**
	 * * 清除自定义路径下的文件，使用需小心，请不要误删。而且只支持目录下的文件删除 *
	 */
	public static void cleanCustomCache(String filePath) {
		// Only files directly under filePath are deleted; a path to a plain file does nothing.
		deleteFilesByDirectory(new File(filePath));
	}

	/**
	 * * 清除本应用所有的数据 *
	 */
	public static void cleanApplicationData(Context context, String... filepath) {
		// Cleans every area, including databases; passing no custom paths just skips the loop.
		cleanInternalCache(context);
		cleanExternalCache(context);
		cleanDatabases(context);
		cleanSharedPreference(context);
		cleanFiles(context);
		for (String filePath : filepath) {
			cleanCustomCache(filePath);
		}
	}

	/**
	 * * 删除方法 这里只会删除某个文件夹下的文件，如果传入的directory是个文件，将不做处理 *
	 */
	private static void deleteFilesByDirectory(File directory) {
		// Non-directories and missing paths are ignored. File.delete fails on a non-empty
		// subfolder, so nested content survives.
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				if (item != null)
					item.delete();
			}
		}
	}

	
	/**
	 * Unlike cleanApplicationData, this skips databases but also empties the Pictures folder of
	 * the external files dir.
	 */
	public static void cleanAllAppData(Context context) {
		cleanInternalCache(context);
		cleanSharedPreference(context);	
		cleanFiles(context);
		cleanExternalCache(context);
		File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		deleteFilesByDirectory(file);
	}
	
	public static void cleanAllAppData(Context context,boolean isChanger) {
		cleanInternalCache(context);
		cleanSharedPreference(context,isChanger);	
		cleanFiles(context);
		cleanExternalCache(context);
		File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		deleteFilesByDirectory(file);
	}
	
	public static String getTotalCacheSize(Context context) {
		long cacheSize = 0;
		try {
			// Each area is measured in its own try, so a failure in one still reports the other's
			// size.
			cacheSize = getFolderSize(context.getCacheDir());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				cacheSize += getFolderSize(context.getExternalCacheDir());
					
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return getFormatSize(cacheSize);
	}
	
			
	/**
	 * Removes the cache folders themselves along with their contents, unlike cleanInternalCache.
	 */
	public static void clearAllCache(Context context) {
	    deleteDir(context.getCacheDir());
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	    	deleteDir(context.getExternalCacheDir());
	    }
	}
	
	/**
	 * Works depth-first: children go first, and the first failure stops the walk and returns
	 * false, leaving the rest in place.
	 */
	private static boolean deleteDir(File dir) {
	    if (dir != null && dir.isDirectory()) {
	        String[] children = dir.list();
	        for (int i = 0;i < children.length; i++) {
	            boolean success = deleteDir(new File(dir, children[i]));
	            if (!success) {
	                return false;
	            }
	        }
	    }
	    return dir.delete();
	}
	
	public static String getFolderSize(String filepath) {
		long folderszise = 0;
		try {
			folderszise = getFolderSize(new File(filepath));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getFormatSize(folderszise);
	}
	/** 
	* 取得文件夹大小 
	*/  
	public static long getFolderSize(File f) throws Exception{  
		long size = 0;     
		try {     
			// listFiles returns null for a non-folder or unreadable folder. The resulting
			// exception is caught, so the method returns the size counted so far rather than
			// throwing.
			File flist[] = f.listFiles();     
			for (int i = 0; i < flist.length; i++){         
				if (flist[i].isDirectory()){             
					size = size + getFolderSize(flist[i]);  
				} else{  
					size = size + flist[i].length();  
				} 
			}   
		} catch (Exception e) {     
			e.printStackTrace();   
		}     
		return size;  
	} 
	
	/** 
	* 转换文件大小 
	*/  
	public static String getFormatSize(double fileS){  
		// Steps up by 1024 at each level. For example, 2048 bytes gives d=2, then 2/1024 is below
		// 1, so it prints "2.00K"; 5,242,880 bytes passes the K check and prints "5.00M".
		String fileSizeString = "";
		double d = fileS/1024;
		// Anything under 1024 bytes is shown as "0.00M", not in bytes.
		if (d < 1){   
			fileSizeString = "0.00M";
		}
		else {   
			d = d/1024;   
			if (d<1) {   
				fileSizeString = new BigDecimal(Double.toString(fileS/1024)).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"K";   
			} else {
				d = d/1024;   
				if (d<1) {   
					fileSizeString = new BigDecimal(Double.toString(fileS/1024/1024)).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"M";   
				} else {   
					d = d/1024;   
					if (d<1) {   
						fileSizeString = new BigDecimal(Double.toString(fileS/1024/1024/1024)).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"GB";   
					} else {   
						// Here d already holds the size in TB after four divisions.
						fileSizeString = new BigDecimal(d).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";   
					}   
				}   
			}   
		}    
		return fileSizeString;  
	} 
}
