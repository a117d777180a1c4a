package com.cytedor.train.plugin;

import android.net.Uri;
import android.os.Bundle;

import com.cytedor.train.platform.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class PluginUtils {
    /**
     * Parse a query string of the form "key1=value1&key2=value2" and put the
     * key-value pairs into the given map. Each value is stored in a
     * <code>String[]</code>; repeated keys append to that array.
     * <p>
     * For example:
     * 
     * <pre>
     * <code>parseParameters(parameters, "foo=123&bar=456&a=b=c", "UTF-8")</code>
     * </pre>
     * 
     * adds the following entries to the <code>parameters</code> param:
     * 
     * <pre>
     * <code>parameters.get("foo") = new String[] { "123" };
     * parameters.get("bar") = new String[] { "456" }
     * parameters.get("a") = new String[] { "b=c" }</code>
     * </pre>
     * 
     * If <code>encoding</code> is <code>null</code>, the platform default
     * encoding is used.
     * 
     * @param parameters The key-value pair encoded in the query string
     *            (query-string) would be placed in the map.
     * @param query query-string
     * @param encoding The encoding used in the query-string. It can be
     *            <code>null</code>.
     * @throws UnsupportedEncodingException Unsupported encoding exception
     */
    public static void parseParameters(Map parameters, String query, String encoding) throws UnsupportedEncodingException {
        if (query == null || query.length() <= 0) {
            return;
        }

        byte[] bytes = null;
        try {
            // If the encoding is unsupported, bytes stays null and the byte overload returns at
            // once, so nothing is parsed and no exception escapes.
            bytes = (encoding == null ? query.getBytes() : query.getBytes(encoding));
        } catch (UnsupportedEncodingException uee) {
        }
        parseParameters(parameters, bytes, encoding);
    }

    /**
     * Parse the key-value pairs of a url-encoded byte string. The bytes are
     * decoded in place.
     * 
     * @param parameters The put of the key-value pairs contained in the byte
     *            string can be specified.
     * @param input byte string.
     * @param encoding the code in which the key-value pairs are passed.
     * @throws UnsupportedEncodingException If the given encoding is not
     *             supported
     */
    public static void parseParameters(Map parameters, byte[] input, String encoding) throws UnsupportedEncodingException {
        // Decodes in place: decoded bytes are packed at the front of input and pos never passes i,
        // so writes never overtake reads. The caller's array is overwritten.
        if (input == null || input.length <= 0) {
            return;
        }
        String name = null;
        String value = null;
        int pos = 0;
        for (int i = 0, len = input.length; i < len;) {
            byte b = input[i++];
            switch ((char) b) {
            case '&': // end of a key-value pair
                // A segment with no '=' leaves name null and is dropped. Example: "flag&a=1"
                // yields only "a".
                value = new String(input, 0, pos, encoding);
                if (name != null) {
                    putMapEntry(parameters, name, value);
                    name = null;
                }
                pos = 0;
                break;
            case '=':
                // Only the first '=' ends the name; later ones stay in the value, as in "a=b=c".
                if (name == null) {
                    name = new String(input, 0, pos, encoding);
                    pos = 0;
                } else {
                    input[pos++] = b;
                }
                break;
            case '+':
                input[pos++] = ' ';
                break;
            case '%':
                // Combines two hex digits. Example: "%2F" gives (2 << 4) + 15 = 47, which is '/'.
                if (i + 1 < len) {
                    input[pos++] = (byte) ((convertHexDigit(input[i++]) << 4) + convertHexDigit(input[i++]));
                } else {
                    input[pos++] = b;
                }
                break;
            default:
                input[pos++] = b;
                break;
            }
        }
        // The last pair has no trailing '&', so it is flushed here.
        if (name != null) {
            value = new String(input, 0, pos, encoding);
            putMapEntry(parameters, name, value);
        }
    }

    /**
     * Put name and value pair in map. When name already exist, add value to
     * array of values.
     */
    private static void putMapEntry(Map map, String name, String value) {
        // Each repeat copies the array one slot larger, so values keep their order in the query.
        String[] newValues = null;
        String[] oldValues = (String[]) map.get(name);
        if (oldValues == null) {
            newValues = new String[1];
            newValues[0] = value;
        } else {
            newValues = new String[oldValues.length + 1];
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            newValues[oldValues.length] = value;
        }
        map.put(name, newValues);
    }

    /**
     * Convert a byte character to a hexadecimal digit.
     */
    private static byte convertHexDigit(byte b) {
        // A byte that is not a hex digit counts as 0.
        if ((b >= '0') && (b <= '9'))
            return (byte) (b - '0');
        if ((b >= 'a') && (b <= 'f'))
            return (byte) (b - 'a' + 10);
        if ((b >= 'A') && (b <= 'F'))
            return (byte) (b - 'A' + 10);
        return 0;
    }

    /**
     * Returns url unchanged for a blank id or an unknown plugin. CRM_WAP_H5 plugins get the bundle
     * after '#', and all others get it as query parameters.
     */
    public static String bundleToUrl(String url, Bundle bundle, String id) {
        if (StringUtil.isBlank(id)) {
            return url;
        }
        PluginModel plugin = PluginManager.getPlugin(id);
        if (plugin == null) {
            return url;
        }
        if (PluginGroupEnum.CRM_WAP_H5.toString().equals(plugin.getGroup())) {
            // 目前CRM_WAP_H5 使用#后参数来透传
            return url + bundleToAnchorParams(bundle);
        }
        else {
            return bundleToUrlParams(url, bundle);
        }
    }

    public static String bundleToAnchorParams(Bundle bundle) {
        if (bundle == null) {
            return "";
        }

        // sb starts as "#", so a length above 1 means at least one pair was added. Null values are
        // skipped; values are URL-encoded, so "a&b" stays one value, and keys are appended as
        // they are.
        StringBuilder sb = new StringBuilder("#");;
        for (String key : bundle.keySet()) {
            Object object = bundle.get(key);
            if (object != null) {
                if (sb.length() > 1) {
                    sb.append("&");
                }
               
                sb.append(key);
                sb.append("=");
                
                sb.append(Uri.encode(object.toString()));
            }
        }
        if (sb.length() > 1) {
            return sb.toString();
        }
        return "";
    }

    /**
     * Returns url unchanged for a null bundle. Values are written with toString(), URL-encoded.
     */
    public static String bundleToUrlParams(String url, Bundle bundle) {
        if (bundle == null) {
            return url;
        }

        StringBuilder temp = new StringBuilder();
        String params = "";
        for (String key : bundle.keySet()) {
            Object object = bundle.get(key);
            if (object != null) {
                if (temp.length() > 1) {
                    temp.append("&");
                }

                temp.append(key);
                temp.append("=");

                temp.append(Uri.encode(object.toString()));
            }
        }
        if (temp.length() > 1) {
            params = temp.toString();
        }

        
        // Examples with params "x=1": "a.html" gives "a.html?x=1", "a.html?y=2" gives
        // "a.html?y=2&x=1", and "a.html?y=2&" gives "a.html?y=2&x=1". An empty bundle turns
        // "a.html" into "a.html?".
        if (url.indexOf("?") < 0) {
            return url + "?" + params;
        }
        if (url.endsWith("&")) {
            return url + params;
        }
        else {
            return url + "&" + params;
        }
    }
}
