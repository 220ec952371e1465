package com.allania.utility;

/**
 * Strings shared by the text helpers.
 */
public interface SharedStrings {
    /**
     * Marks text cut short.
     */
    String DOTS = "...";
}
