/*
 * Contract for objects that expose their identifier as a String.
 */
package com.allania.interfaces;

public interface IdEntity {

    String getId();
}
