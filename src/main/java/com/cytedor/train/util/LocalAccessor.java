/*
 * Key-value storage on SharedPreferences files, with one LocalAccessor per file name kept in a
 * static map so repeated getInstance calls share the same object. getInstance() uses the "cytedor"
 * file, as does any blank name. Writes go through commit, which writes synchronously and returns
 * success. Lists are stored as a "<key>_size" count plus "<key>_<index>" strings, and Serializable
 * objects as Base64 text of their Java serialization.
 */
package com.cytedor.train.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.Base64;
import com.cytedor.train.platform.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地化访问工具类
 */
public class LocalAccessor {

	/** 日志标签 */
	public static final String tag = "LocalAccessor";

	/** 缓存文件名称 */
	private static final String CACHE_FILE_NAME = "cytedor";

	private static String DEFAULT_INSTANCE_KEY = "DEFAULTKEY";

	private SharedPreferences prefs = null;

	private static Map<String, LocalAccessor> accessorMap = new HashMap<String, LocalAccessor>();

	/**
	 * A blank name, including the null passed by getInstance(), selects the "cytedor" file.
	 */
	private LocalAccessor(String prefsName) {
		Context context = TrainAppContext.getApplication();
		if (StringUtil.isBlank(prefsName)) {
			prefs = context.getSharedPreferences(CACHE_FILE_NAME,
					Context.MODE_PRIVATE);
		} else {
			prefs = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
		}
	}

	public static LocalAccessor getInstance() {
		LocalAccessor la = accessorMap.get(DEFAULT_INSTANCE_KEY);
		if (la == null) {
			la = new LocalAccessor(null);
			accessorMap.put(DEFAULT_INSTANCE_KEY, la);
		}
		return la;
	}

	/**
	 * Creates the accessor on first use of a key and returns the cached one afterwards.
	 */
	public static LocalAccessor getInstance(String key) {
		LocalAccessor la = accessorMap.get(key);
		if (la == null) {
			la = new LocalAccessor(key);
			accessorMap.put(key, la);
		}
		return la;
	}

	/**
	 * 存储String类型
	 */
	public void saveString(String saveKey, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(saveKey, value);
		editor.commit();
	}

	/**
	 * 获取存储的String类型数据
	 */
	public String getSavedString(String saveKey) {
		if (prefs != null) {
			// Missing keys read as "".
			return prefs.getString(saveKey, "");
		}
		return "";
	}

	/**
	 * 存储Boolean值
	 */
	public void saveBoolean(String saveKey, Boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(saveKey, value);
		editor.commit();
	}

	/**
	 * 存储int类型
	 */
	public void saveInt(String saveKey, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(saveKey, value);
		editor.commit();
	}

	/**
	 * @return 不存在 返回 0; 存在返回指定的整数
	 */
	public int getInt(String saveKey) {
		if (prefs != null) {
			// Missing keys read as 0, so a stored 0 can't be told apart from no value.
			return prefs.getInt(saveKey, 0);
		}
		return 0;
	}

	/**
	 * 获取存储的Boolean值
	 */
	public Boolean getSavedBoolean(String saveKey) {
		if (prefs != null) {
			// Missing keys read as false.
			return prefs.getBoolean(saveKey, false);
		}
		return false;
	}

	/**
	 * 移除指定的数据
	 */
	public void remove(String saveKey) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(saveKey);
			editor.commit();
		}
	}

	/**
	 * 存储数组类型
	 */
	public void saveArray(String saveKey, ArrayList<String> value) {
		SharedPreferences.Editor editor = prefs.edit();
		// Saving ["a","b"] under "tags" writes tags_size=2, tags_0="a" and tags_1="b" in one
		// commit. A shorter list saved later leaves the old higher-index entries in the file, but
		// loadArray stops at the new size and never reads them.
		editor.putInt(saveKey + "_size", value.size());
		for (int i = 0; i < value.size(); i++) {
			editor.remove(saveKey + "_" + i); // 先移除数据
			editor.putString(saveKey + "_" + i, value.get(i));
		}
		editor.commit();
	}

	/**
	 * 获取存储的数组
	 */
	public ArrayList<String> loadArray(String saveKey) {
		if (prefs != null) {
			ArrayList<String> values = new ArrayList<String>();
			// An unsaved key has size 0 and gives an empty list, not null.
			int size = prefs.getInt(saveKey + "_size", 0);
			for (int i = 0; i < size; i++) {
				values.add(prefs.getString(saveKey + "_" + i, ""));
			}
			return values;
		} else {
			return null;
		}
	}

	/**
	 * 移除指定的数组
	 */
	public void removeArray(String saveKey) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			// The size is read from the stored file, so only the entries counted by the last
			// saveArray are removed.
			int size = prefs.getInt(saveKey + "_size", 0);
			for (int i = 0; i < size; i++) {
				editor.remove(saveKey + "_" + i);
			}
			editor.remove(saveKey + "_size");
			editor.commit();
		}
	}

	/**
	 * save object
	 *
	 * @return true 成功，false 失败
	 */
	public boolean saveObject(String key, Serializable object) {

		// 将对象序列化
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(object);

			// 将序列化后的对象转换成一串字符
			String serStr = new String(Base64.encode(baos.toByteArray()));

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, serStr);
			// Returns commit's result; a serialization failure, such as a non-serializable field,
			// is caught and gives false.
			return editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * load object from SharedPreferences.
	 *
	 * @return object if exist ,null otherwise.
	 */
	public Serializable loadObject(String key) {
		String productBase64 = prefs.getString(key, "");
		// 如果为空则返回为null
		if (StringUtil.isBlank(productBase64)) {
			return null;
		}
		// 对Base64格式的字符串进行解码
		byte[] base64Bytes = Base64.decode(productBase64);
		ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(bais);

			// 从ObjectInputStream中读取指定对象
			// 读出来的是Object类型记得转换上去
			Serializable serializable = (Serializable) ois.readObject();
			return serializable;
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Any read or class-lookup failure also ends in null, so callers can't tell a corrupt
		// entry from a missing one.
		return null;
	}
}
