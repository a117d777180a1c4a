package com.cytedor.train.settings.update;

public enum UpdateActionType {

	ACTION_DOWNLOAD_INSTALL, // download and install
	ACTION_DOWNLOAD_SILENT, // download silently
	ACTION_INSTALL, // install
}
