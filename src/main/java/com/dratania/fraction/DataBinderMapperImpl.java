package com.dratania.fraction;

/** This module has no data-binding layout: its mapper is the shared empty one. */
public class DataBinderMapperImpl extends com.dratania.common.DataBinderMapperImpl {
}
