package com.zennetec.openblox.core.enums;

/** Marker interface for action enums.*/
public interface EnumAction {

}
