/*
 * Abstract BActivity subtype that adds no members of its own.
 */
package com.allania.activity.v4

abstract class BUserInteractionActivity : BActivity()
