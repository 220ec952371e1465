/*
 * Content delivery formats; declaration order fixes ordinals, Video 0 through Pills 4.
 */
package com.allania.db.entities.learning.enums

enum class Medium {
  Video, Podcast, Exam, Article, Pills
}
