package com.cytedor.train.plugin;

import java.io.Serializable;

/**
 * 插件定义: one entry of the server's plugin list (PluginManager.syncPluginsDefine), stored as a whole
 * list through LocalAccessor, hence Serializable.
 */
public class PluginModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * How a route runs: "NATIVE", "HTML5" or "OUTSIDE" (PluginTypeEnum names).
     */
    private String type;
    /**
     * "WIDGET" marks an in-app widget, kept out of the plugin list but still routable by id.
     */
    private String ext;
    /**
     * "CRM_WAP_H5" pages take the route parameters after '#', others as a query.
     */
    private String group;
    /**
     * The route action: native://name, http(s)://page or native://package?download=address.
     */
    private String uri;
    /**
     * resname://drawableName or an http(s) image address.
     */
    private String iconUri;
    private String description;
    private String introduction;
    private String msgRelation;
    private String platform;
    private String site;
    private String versionCode;
    private String versionName;
    private long onlineTime;
    private int order;
    private int requiredClientVersion;
    private int size;
    private boolean isNew;
    private boolean avaliable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMsgRelation(String msgRelation) {
        this.msgRelation = msgRelation;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRequiredClientVersion(int requiredClientVersion) {
        this.requiredClientVersion = requiredClientVersion;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isAvaliable() {
        return avaliable;
    }

    public void setAvaliable(boolean avaliable) {
        this.avaliable = avaliable;
    }
}
