/*
 * guppy_root names the base folder; each other value names a subfolder.
 */
package com.jalnetor.myguppy.file.dataType;

public enum DATA_PATH{
	guppy_root
	,shop
	,freeagent
	,freeagent_baby
	,hang
	,old
}
