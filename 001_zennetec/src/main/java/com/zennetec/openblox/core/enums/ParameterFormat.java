/*
 * How a Parameter's default text is read; Table marks a group of column parameters.
 */
package com.zennetec.openblox.core.enums;

public enum ParameterFormat {
    String,
    Boolean,
    Integer,
    Long,
    Double,
    EnumFormat,
    Table
}
