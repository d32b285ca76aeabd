/*
 * A flag with three values: False, True and Another.
 */
package com.jalnetor.myguppy.file.dataType;

public enum BOOLEAN3{
	False
	,True
	,Another
}
