package com.cytedor.train.plugin;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.settings.MyFragment;
import com.cytedor.train.util.UIHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 插件路由的基类，用以公用一些方法
*/
public class BaseRouter {
	/**
	 * Path separator that getSuffixWithoutExt uses to find the last path segment of a route.
	 */
	public static final String SEPARATOR = "/";
    public static final String PREFIX_HTTP = "http";        //协议
    public final static String PREFIX_HTTPS = "https";      //安全协议

    public final static String PREFIX_SEPARATOR = "://";      //协议分隔符
    
    public final static String H5_PARAM_SIGN = "#";         //H5参数
    
    public final static String PARAM_SIGN = "?";             //参数分隔符
    
    public final static String PARAM_ENCODE = "UTF-8";       //编码
    
    public final static String PREFIX_NATIVE = "native";    //原生协议
   
    /**
     * Query key that buildOutSideNativePkg writes and doOutSideNativeRoute reads back from the
     * parsed parameter map.
     */
    public final static String PARAM_DOWNLOAD = "download"; //下载地址参数名
    
    /**
    * 构建包外的native插件路由的地址
    * @method buildOutSideNativePkg
    * @param includePkg 包名
    * @param downloadPath  去应用商店下载的网址
    * @return java.lang.String 本地插件路由的路由字串，其中带有下载地址参数
    */
	public static String buildOutSideNativePkg(String includePkg, String downloadPath) {

		StringBuilder sb = new StringBuilder();
		if (StringUtil.isNotBlank(downloadPath)) {
			try {
				//1、如果下载的地址有值，就拼接上
				sb.append(PARAM_SIGN).append(PARAM_DOWNLOAD).append("=").append(URLEncoder.encode(downloadPath, PARAM_ENCODE));
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, the query is dropped and the route is still returned without
				// a download parameter.
				e.printStackTrace();
			}
		}
		//native://包名?download=下载地址
		return new StringBuilder(PREFIX_NATIVE).append(PREFIX_SEPARATOR).append(includePkg).append(sb).toString();
	}

	/**
    * 执行路由转发
    * @method routeActionByUri
    * @param pluginId 插件的ID
    * @param type  类型
    * @param routeAction 转发参数
    * @param bundle 要赋值的bundle
    * @param routeContext 路由上下文
    * @return void
    */
	protected static void routeActionByUri(String pluginId, String type, String routeAction, final Bundle bundle, RouteContext routeContext) {
		// A blank type or route returns silently, with no toast, unlike the malformed-route cases
		// below.
		if (StringUtil.isBlank(type) || StringUtil.isBlank(routeAction)) {
			return;
		}
		//httpXXX 或者 nativeXXX
		int index = routeAction.indexOf(PREFIX_SEPARATOR);
		// A route with no "://" has no protocol to dispatch on.
		if (index < 0) {
			UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_action_uri_illegal);
			return;
		}
		//协议
		String prefix = routeAction.substring(0, index);
		//以后的剩余内容
		String action = routeAction.substring(prefix.length() + PREFIX_SEPARATOR.length(), routeAction.length());

		if (StringUtil.isBlank(action)) {
			UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_action_uri_action_blank);
			return;
		}
		Map<String, String[]> urlParams = null;
		// Only the first "?" splits action from parameters; any later "?" stays inside the
		// parameter text.
		int separatorIndex = action.indexOf(PARAM_SIGN);
		if (separatorIndex == 0) {
			//问号前没有内容
			UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_action_uri_action_blank);
			return;
		} else if (separatorIndex > 0) {
			urlParams = new HashMap<String, String[]>();
			String params = action.substring(separatorIndex + PARAM_SIGN.length(), action.length());
			//删除参数
			action = action.substring(0, separatorIndex);
			try {
				PluginUtils.parseParameters(urlParams, params, PARAM_ENCODE);
			} catch (UnsupportedEncodingException e) {
				// On failure urlParams may be empty or partly filled, and routing still goes on
				// with it.
				e.printStackTrace();
			}
		}
		//构建Bundle
		mixMapToBundle(pluginId, bundle, urlParams);
		//开始判断用哪个routerAction方法
		//1、Native形式
		if (PluginTypeEnum.NATIVE.toString().equals(type)) {
			if (PREFIX_NATIVE.equals(prefix)) {
				doNativeRoute(action, bundle, routeContext);
			}
			
		} else if (PluginTypeEnum.HTML5.toString().equals(type)) {
			// HTML5 receives the whole original route, including protocol and query, not the
			// trimmed action.
			doHtml5Route(routeAction, bundle, pluginId,routeContext);
		} else if (PluginTypeEnum.OUTSIDE.toString().equals(type)) {
			// OUTSIDE routes likewise need the native protocol, with the action used as a package
			// name.
			if (PREFIX_NATIVE.equals(prefix)) {
				// Gets the raw parameter map, which is null when the route had no "?", rather than
				// the bundle.
				doOutSideNativeRoute(action, urlParams);
			} 
		}
	}
	
    /**
    * 获取转发的action值
    * @method getAction
    * @param routeAction
    * @return java.lang.String
    */
	public static String getAction(String routeAction) {
		//uri方式进入
		int index = routeAction.indexOf(PREFIX_SEPARATOR);
		// Same validation as routeActionByUri; callers must handle a null return.
		if (index < 0) {
			UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_action_uri_illegal);
			return null;
		}
		// Everything after the first "://" is taken, protocol discarded.
		String action = routeAction.substring(index + PREFIX_SEPARATOR.length());
		if (StringUtil.isBlank(action)) {
			UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_action_uri_action_blank);
			return null;
		}
		//大于0，表示有参数需要清空
		int position = action.indexOf(PARAM_SIGN);
		if (position < 0) {
			return action;
		} else if (position > 0) {
			return action.substring(0, position);
		} else {
			// A "?" right after "://" means no action; this returns null without a toast.
			return null;
		}
	}

    /**
    * 获取URL问号后=左右的数据
    * @method getUrlParams
    * @param uri
    * @return android.os.Bundle
    */
	public static Bundle getUrlParams(String uri) {
		// Unlike routeActionByUri, a blank uri shows a toast here.
		if (StringUtil.isBlank(uri)) {
			UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_uri_blank);
			return null;
		}
		int index = uri.indexOf(PREFIX_SEPARATOR);
		if (index < 0) {
			UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_action_uri_illegal);
			return null;
		}
		// Text after "://" is an id, optionally followed by "?" and parameters.
		String idAndAction = uri.substring(index + PREFIX_SEPARATOR.length());
		Map<String, String[]> urlParams = null;
		//大于0，表示有参数需要清空
		int separatorIndex = idAndAction.indexOf(PARAM_SIGN);
		if (separatorIndex == 0) {
			UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_uri_id_blank);
			return null;
		} else if (separatorIndex > 0) {
			urlParams = new HashMap<String, String[]>();
			String params = idAndAction.substring(separatorIndex + PARAM_SIGN.length(), idAndAction.length());
			//删除参数
			idAndAction = idAndAction.substring(0, separatorIndex);
			try {
				PluginUtils.parseParameters(urlParams, params, PARAM_ENCODE);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		Bundle extras = new Bundle();
		BaseRouter.mixMapToBundle(idAndAction, extras, urlParams);
		return extras;
	}
	
    /**
    * 获取协议后到#之间的值，去掉路径和扩展名
    * @method getSuffixWithoutExt
    * @param routeAction
    * @return java.lang.String
    */
	public static String getSuffixWithoutExt(String routeAction) {
		// Null marks every malformed input here; no toast is shown.
		if(StringUtil.isBlank(routeAction)) {
			return null;
		}
		//uri方式进入
		int index = routeAction.indexOf(PREFIX_SEPARATOR);
		if(index < 0) {
			return null;
		}
		String prefix = routeAction.substring(0,index);
		String action = routeAction.substring(prefix.length()+PREFIX_SEPARATOR.length(),routeAction.length());
		if(StringUtil.isBlank(action)) {
			return null;
		}
        // Everything from "#" on is H5 page state and is not part of the name.
        int position = action.indexOf(H5_PARAM_SIGN);
        // A "#" directly after "://" leaves no name.
        if(position == 0) {
        	return null;
        } else if(position > 0) {
        	action = action.substring(0, position);
        }
		
		// With a path, only the last segment is used, so dots in the host are not taken as an
		// extension.
		if(action.contains(SEPARATOR)) {
			int position1 = action.lastIndexOf(".");//.
			int position2 = action.lastIndexOf(SEPARATOR);  // '/'
			// For "h.com/a", the last "." (1) comes before the last "/" (5), so the else branch
			// returns "a"; for "h.com/p/page.html" the dot follows the slash and "page" is
			// returned.
			if (position1 > 0 && (position2 <= position1)) {
				return action.substring(position2+1, position1);
			} else {
				return action.substring(position2+1, action.length());
			}
		} else {
			int position1 = action.lastIndexOf(".");
			// Without a path, "page.html" gives "page" and "page" is returned as is.
			if(position1 >= 0) {
				//去掉扩展名
				return action.substring(0,position1);
			} else {
				return action;
			}
		}
	}
	
	
	/**
    * 跳转到原生页面
    * @method doNativeRoute
    * @param action
    * @param data
    * @param routeContext
    * @return void
    */
	protected static void doNativeRoute(String action, Bundle data, RouteContext routeContext) {
		// With a context, the bundle's "URL" value, success and bundle are recorded before any
		// class lookup, so success is already true even if the class is not found later.
		if (routeContext != null) {
			routeContext.setResult(data.getString("URL"));
			routeContext.setSuccess(true);
			routeContext.setBundle(data);
			// A context that is not a real route only collects the result, and nothing is started.
			if (!routeContext.isRealRoute()) {
				return;
			}
		}
		//获取，然后跳转到原生页面
		try {
			// Resolves the target class from the action name, with the route data also passed in.
			Class cls = ReflectorUtils.getClassByName(action, data);

			// The toast shows the missing-page text followed by the unresolved action.
			if (cls == null) {
				UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.app_cannot_find_page)+action);
				return;
			}
			Intent itt;
			if (cls == MyFragment.class) {
				// MyFragment needs MainActivity as its host (its onResume calls it): MainActivity's 我的 tab
				itt = new Intent(TrainAppContext.getApplication(), MainActivity.class);
				itt.putExtra("tab", 3);
			} else if (Fragment.class.isAssignableFrom(cls)) {
				// The mapped pages are fragments: TabHostActivity hosts them by class name.
				itt = new Intent(TrainAppContext.getApplication(), TabHostActivity.class);
				itt.putExtra("className", cls.getName());
			} else {
				// Any other class is started directly as an activity.
				itt = new Intent(TrainAppContext.getApplication(), cls);
			}
			// The intent starts from the application context rather than an activity, which
			// Android accepts only with NEW_TASK.
			itt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			//添加参数
			if (data != null) {
				// Added after "tab" or "className", so a route parameter with either name replaces
				// the value set above.
				itt.putExtras(data);
			}
			TrainAppContext.getApplication().startActivity(itt);
		} catch (Exception e) {
			// Any failure, for example a class that is not an activity, is only printed.
			e.printStackTrace();
		}
	}
    
	/**
	 * Stores pluginId first and then the first value of each parameter, so a parameter named
	 * "pluginId" overwrites it and repeated keys keep only their first value. With a null map only
	 * pluginId is added.
	 */
	protected static void mixMapToBundle(String pluginId, Bundle extras, Map<String, String[]> urlParams) {
		//Plugin ID,可以在片段中获取
		extras.putString("pluginId", pluginId);
		if (null == urlParams) {
			return;
		}
		//在bundle中添加参数
		for (Map.Entry<String, String[]> entry : urlParams.entrySet()) {
			extras.putString(entry.getKey(), entry.getValue()[0]);
		}
	}
    
	/**
	* 跳转到外部应用
	* @method doOutSideNativeRoute
	* @param action
	* @param data
	* @return void
	*/
	protected static void doOutSideNativeRoute(String action, Map<String, String[]> data) {
		// Here action is a package name; any exception below is caught and printed, and nothing
		// opens.
		try {
			//比较本地是否已经安装
			if (!isInstalled(action)) {
				// Remains null when the route had no query, in which case an uninstalled package
				// opens nothing.
				String downloadPath = null;
				if (data != null) {
					//获取下载地址
					downloadPath = data.get(PARAM_DOWNLOAD)[0];
				}
				//如果地址不为空，就打开下载地址
				if (!StringUtil.isBlank(downloadPath)) {
					// ACTION_VIEW on the download address lets whatever app handles that URI, such
					// as a browser, open it.
					Uri uri = Uri.parse(downloadPath);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					TrainAppContext.getApplication().startActivity(it);
				}
			} else {
				//启动这个包名的应用
				Intent intent = TrainAppContext.getApplication().getPackageManager().getLaunchIntentForPackage(action);
				// Starts the package's launcher entry point.
				TrainAppContext.getApplication().startActivity(intent);

			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	* 判断当前是否安装
	* @method isInstalled
	* @param packageName
	* @return boolean
	*/
	private static boolean isInstalled(String packageName) {
		//搜索本地已经安装的App
		PackageManager pm = TrainAppContext.getApplication().getPackageManager();
		// A linear scan of every installed package; flag 0 asks for no extra package details.
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			String pn = pinfo.get(i).packageName;//包名
			// Exact, case-sensitive match on the package name.
			if (packageName.equals(pn)) {
				return true;
			}
		}
		return false;
	}

	/**
	* 跳转到H5页面
	* @method doHtml5Route
	* @param action
	* @param data
	* @param pluginId
	* @param routeContext
	* @return void
	*/
	protected static void doHtml5Route(String action, Bundle data, String pluginId, RouteContext routeContext) {
		try {
			//h5插件转发的路由地址
			data.putString("URL", PluginUtils.bundleToUrl(action, data, pluginId));
			data.putString("pluginId", pluginId);
			// The two-argument version is empty, so an HTML5 route here only fills data.
			doHtml5Route(data, routeContext);
		} catch (Exception e) {
			// Failures in URL building are printed, and the route is dropped.
			e.printStackTrace();
		}
	}
	
    /**
    * 进入H5页面，默认不做处理
    * @method doHtml5Route
    * @param data
    * @return void
    */
	protected static void doHtml5Route(Bundle data, RouteContext routeContext) {
	}
}
