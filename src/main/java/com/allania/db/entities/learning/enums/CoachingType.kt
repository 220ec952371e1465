/*
 * Coaching categories; declaration order fixes ordinals, with Physical at 0.
 */
package com.allania.db.entities.learning.enums

enum class CoachingType {
  Physical, Emotional, Violence,
}
