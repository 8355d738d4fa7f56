/*
 * Empty marker interface, with no methods, for model-layer types to implement.
 */
package com.drareNix.tingche.base;

public interface BaseModel {

}
