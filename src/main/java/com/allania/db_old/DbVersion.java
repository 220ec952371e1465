/*
 * Integer constants, each derived from the previous one; the arithmetic makes V7 equal 9 and V9
 * equal 3.
 */
package com.allania.db_old;

@interface DbVersion {
    int V1 = 1;
    int V2 = V1 + 1;
    int V3 = V2 + 1;
    int V4 = V3 + 1;
    int V5 = V4 + 1;
    int V6 = V5 + 1;
    @SuppressWarnings("unused")
    int V7 = V6 + 3;
    @SuppressWarnings("unused")
    int V8 = V7 + 1;
    int V9 = V8 - 7;
}
