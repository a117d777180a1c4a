/*
 * Keeps the plugin definitions sent by the server, plus an in-memory copy that is loaded on first
 * use. syncPluginsDefine parses the server JSON and saves the whole list to the "plugin" local
 * store, together with the max seq, the latest modified time and the client version code, then
 * reloads. getAllPlugins and getPlugin read that store when they find their caches empty. Every
 * definition key ends with the app stage, so each stage keeps its own data.
 */
package com.cytedor.train.plugin;

import com.cytedor.train.platform.config.AppConfigFactory;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.platform.util.TelephoneInfoHelper;
import com.cytedor.train.util.LocalAccessor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager {


	/**
	 * Plugins shown to callers: the available ones whose ext is not WIDGET, in stored order;
	 * repeated ids all stay.
	 */
	private static final List<PluginModel> plugins = new ArrayList<PluginModel>();

	/**
	 * Every stored plugin with a non-blank id, including unavailable and widget ones, so getPlugin
	 * finds entries the list hides; a later duplicate id replaces the earlier one.
	 */
	private static final Map<String, PluginModel> pluginMap = new HashMap<String, PluginModel>();

	private static final String PLUGIN_LOCAL_SAVE_NAME = "plugin";

	private static final String PLUGIN_DEFINE_LOCAL_SAVE_KEY = "pluginDefineLocalSaveKey_";

	private static final String PLUGIN_DEFINE_HAS_CLIENT_CACHE = "pluginDefineHasClientCache_";

	/**
	 * 云端插件的最新seq
	 */
	private static final String PLUGIN_DEFINE_LATEST_SEQ_KEY = "pluginDefineLatestSeqKey_";
	/**
	 * 存储插件的最新修改时间
	 */
	private static final String PLUGIN_DEFINE_LATEST_MODIFIED_KEY = "pluginDefineLatestModifiedKey_";
	/**
	 * 存储插件最新修改时间对应的客户端版本号
	 */
	private static final String PLUGIN_DEFINE_LATEST_MODIFIED_CVERSION_KEY = "pluginDefineLatestModifiedCVersionKey_";

	private static LocalAccessor getMLocalAccessor() {
		return LocalAccessor.getInstance(PLUGIN_LOCAL_SAVE_NAME);
	}

	private static String getGlobalKey(String baseKey) {
		return baseKey + AppConfigFactory.getAppConfig().getStage();
	}

	public static List<PluginModel> getAllPlugins() {
		// An empty list triggers a load, so if no stored plugin passes the filters below, each
		// call reads storage again.
		if (plugins.isEmpty()) {
			Serializable obj = getMLocalAccessor().loadObject(getGlobalKey(PLUGIN_DEFINE_LOCAL_SAVE_KEY));
			if (obj == null) {
				// Nothing saved yet: returns a fresh empty list, not the shared one, and leaves
				// both caches as they were.
				return new ArrayList<PluginModel>();
			}

			ArrayList<PluginModel> rps = (ArrayList<PluginModel>) obj;

			plugins.clear();
			pluginMap.clear();
			for (PluginModel r : rps) {
				if (r == null) {
					continue;
				}
				if (StringUtil.isBlank(r.getId())) {
					continue;
				}
				if (r.isAvaliable()) {
					if (!PluginTypeEnum.WIDGET.toString().equals(r.getExt())) {// 过滤widget插件
						plugins.add(r);
					}
				}
				pluginMap.put(r.getId(), r);
			}
			// The shared static list itself is returned, so changes a caller makes to it change
			// the cache.
			return plugins;
		}
		return plugins;
	}

	public static void reloadAllPlugins() {
		// Only the list is cleared here; the map is cleared inside getAllPlugins once a stored
		// list is found, so with nothing stored the old map entries stay.
		plugins.clear();
		getAllPlugins();
	}

	private static String getUserKey(String key) {
		return "";
	}

	public static void syncPluginIds(ArrayList<String> list, String type) {
		if (list == null) {
			return;
		}

		getMLocalAccessor().saveArray(getUserKey(type), list);
		getMLocalAccessor().saveBoolean(getUserKey("has" + type), true);
	}

	public static boolean hasPluginIdsCache(String type) {
		return getMLocalAccessor().getSavedBoolean(getUserKey("has" + type));
	}

	public static ArrayList<String> getPluginIds(String type) {
		ArrayList<String> list = getMLocalAccessor().loadArray(getUserKey(type));
		return list;
	}

	/**
	 * Returns null when object is null, the type key holds no array, or any element makes
	 * getString throw; an empty array gives an empty list, and {"pluginIds":["a","b"]} with type
	 * "pluginIds" gives [a, b].
	 */
	public static ArrayList<String> jsonToPluginIds(JSONObject object, String type) {
		if (object == null) {
			return null;
		}
		JSONArray jsonArray = object.optJSONArray(type);
		if (jsonArray != null) {
			boolean error = false;
			ArrayList<String> list = new ArrayList<String>();
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				String id;
				try {
					id = jsonArray.getString(i);
					list.add(id);
				}
				catch (JSONException e) {
					// One bad element still lets the loop finish, but the flag then makes the
					// whole result null.
					error = true;
					e.printStackTrace();
				}
			}
			if (!error) {
				return list;
			}
		}
		return null;
	}

	public static void syncPluginsInfo(ArrayList<String> preferList, ArrayList<String> otherList) {
		syncPluginIds(preferList, "preferPluginIds");
		syncPluginIds(otherList, "pluginIds");
	}

	public static PluginModel getPlugin(String id) {
		if (pluginMap.isEmpty()) {
			getAllPlugins();
		}
		return pluginMap.get(id);
	}

	/**
	 * 同步插件
	 */
	public static int syncPluginsDefine(JSONObject pluginsJO) {
		// -1 means nothing was stored: no JSON, or an absent or empty plugins array.
		if (pluginsJO == null) {
			return -1;
		}
		JSONArray jsonArray = pluginsJO.optJSONArray("plugins");
		if (jsonArray == null || jsonArray.length() <= 0) {
			return -1;
		}

		int len = jsonArray.length();
		int maxSeq = -1;
		long latestModified = -1;
		ArrayList<PluginModel> pluginList = new ArrayList<PluginModel>();
		for (int i = 0; i < len; i++) {
			JSONObject jo;
			try {
				jo = jsonArray.getJSONObject(i);
				PluginModel p = new PluginModel();
				// seq and modified are read before the id and name checks, so skipped entries
				// still raise the maxima; missing fields read as 0, so one parsed entry makes
				// maxSeq at least 0.
				int seq = jo.optInt("seq");
				if (maxSeq < seq) {
					maxSeq = seq;
				}
				long modified = jo.optLong("modified");
				if (latestModified < modified) {
					latestModified = modified;
				}

				p.setId(jo.optString("id"));
				p.setAvaliable(jo.optBoolean("avaliable"));
				p.setIsNew(jo.optBoolean("isNew"));
				p.setDescription(jo.optString("description"));
				p.setExt(jo.optString("ext"));
				p.setGroup(jo.optString("group"));
				p.setIconUri(jo.optString("iconUri"));
				p.setIntroduction(jo.optString("introduction"));
				p.setMsgRelation(jo.optString("msgRelation"));
				p.setName(jo.optString("name"));
				p.setOnlineTime(jo.optLong("onlineTime"));
				p.setOrder(jo.optInt("order"));
				p.setPlatform(jo.optString("platform"));
				p.setRequiredClientVersion(jo.optInt("requiredClientVersion"));
				p.setSite(jo.optString("site"));
				p.setSize(jo.optInt("size"));
				p.setType(jo.optString("type"));
				p.setUri(jo.optString("uri"));
				p.setVersionCode(jo.optString("versionCode"));
				p.setVersionName(jo.optString("versionName"));
				// Entries with a blank id or name are dropped; availability and widget filtering
				// wait until load.
				if (StringUtil.isBlank(p.getId())) {
					continue;
				}
				if (StringUtil.isBlank(p.getName())) {
					continue;
				}

				pluginList.add(p);
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Entries modified 100 and 250 with a top-level latestModified of 200 give 250; a missing
		// top-level value reads as -1 and never wins.
		long fromServerModified = pluginsJO.optLong("latestModified", -1);
		// 取服务端返回值与上面算出来的值中较大者
		if (latestModified < fromServerModified) {
			latestModified = fromServerModified;
		}

		// The stored list replaces the old one. The flag, seq, modified time and client version
		// are written only if this save succeeds, and the caches are then reloaded from what was
		// saved, while maxSeq is returned either way.
		boolean succ = getMLocalAccessor().saveObject(getGlobalKey(PLUGIN_DEFINE_LOCAL_SAVE_KEY), pluginList);
		if (succ) {
			getMLocalAccessor().saveBoolean(getGlobalKey(PLUGIN_DEFINE_HAS_CLIENT_CACHE), true);
			getMLocalAccessor().saveString(getGlobalKey(PLUGIN_DEFINE_LATEST_SEQ_KEY), maxSeq + "");
			getMLocalAccessor().saveString(getGlobalKey(PLUGIN_DEFINE_LATEST_MODIFIED_KEY), latestModified + "");
			String currentVersionCode = TelephoneInfoHelper.getTelephoneHelper().getProductVersionCode();
			getMLocalAccessor().saveString(getGlobalKey(PLUGIN_DEFINE_LATEST_MODIFIED_CVERSION_KEY), currentVersionCode);
			PluginManager.reloadAllPlugins();
		}

		return maxSeq;
	}

	public static boolean hasPluginDefineClientCache() {
		return getMLocalAccessor().getSavedBoolean(getGlobalKey(PLUGIN_DEFINE_HAS_CLIENT_CACHE));
	}

	public static int getPluginSyncLatestSeq() {
		String seq = getMLocalAccessor().getSavedString(getGlobalKey(PLUGIN_DEFINE_LATEST_SEQ_KEY));
		if (StringUtil.isBlank(seq)) {
			return -1;
		}
		else {
			try {
				return Integer.parseInt(seq);
			}
			catch (Exception e) {
			}
		}
		return -1;
	}

	public static long getPluginSyncLatestModified() {
		// The stored time is only used under the client version code that saved it; after the
		// version code changes this returns -1 until a successful sync stores the new code.
		String currentVersionCode = TelephoneInfoHelper.getTelephoneHelper().getProductVersionCode();
		String saveCurrentCVersion = getMLocalAccessor().getSavedString(getGlobalKey(PLUGIN_DEFINE_LATEST_MODIFIED_CVERSION_KEY));
		// 如果客户端算出来的版本号和本地存储的版本号不一致，则latestModified重置为-1
		if (StringUtil.isBlank(saveCurrentCVersion) || !StringUtil.equals(currentVersionCode, saveCurrentCVersion)) {
			return -1;
		}

		String latestModified = getMLocalAccessor().getSavedString(getGlobalKey(PLUGIN_DEFINE_LATEST_MODIFIED_KEY));
		if (StringUtil.isBlank(latestModified)) {
			return -1;
		}
		else {
			try {
				return Long.parseLong(latestModified);
			}
			catch (Exception e) {
			}
		}
		return -1;
	}

	public static void clearPluginSyncLatestModified() {
		// "-1" parses back to -1, the same value returned when nothing is stored.
		getMLocalAccessor().saveString(getGlobalKey(PLUGIN_DEFINE_LATEST_MODIFIED_KEY), "-1");
	}

}
