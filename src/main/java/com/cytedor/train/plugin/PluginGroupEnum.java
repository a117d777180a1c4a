/*
 * Defines a plugin group enum whose only constant is CRM_WAP_H5.
 */
package com.cytedor.train.plugin;

/**
 * 插件组,用于统一定义
 */
public enum PluginGroupEnum {
	CRM_WAP_H5
}
