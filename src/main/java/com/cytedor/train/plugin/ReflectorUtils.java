/*
 * Reads field values by reflection and maps the short names "home" and "my" to the home and
 * settings fragment classes.
 */
package com.cytedor.train.plugin;

import android.os.Bundle;

import com.cytedor.train.home.HomeFragment;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.settings.MyFragment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ReflectorUtils {

	private static Map<String, Class> classMap = new HashMap<String, Class>();
	static {
		classMap.put("home", HomeFragment.class);
		classMap.put("my", MyFragment.class);
	}

	public static Object getStaticField(Class<?> cls, String fieldName) {
		return getField(cls, null, fieldName);
	}

	public static Object getField(Object object, String fieldName) {
		Class<?> cls = object.getClass();
		return getField(cls, object, fieldName);
	}

	/**
	 * getDeclaredField looks only at cls itself, not its superclasses. A null object reads a
	 * static field. Any lookup or access failure prints a trace and gives null, as does a null
	 * class or a blank name.
	 */
	public static Object getField(Class<?> cls, Object object, String fieldName) {
		if (cls == null) {
			return null;
		}
		if (StringUtil.isBlank(fieldName)) {
			return null;
		}
		try {
			Field f = cls.getDeclaredField(fieldName);
			try {
				return f.get(object);
			}
			catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		catch (SecurityException e) {
			e.printStackTrace();
		}
		catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Class<?> getClassByName(String uri, Bundle bundle) {
		// The bundle is not used; unknown names give null.
		return classMap.get(uri);
	}

}
