/*
 * Lists eight section kinds, from Header and Title through media to Question.
 */
package com.allania.db.entities.learning

enum class SectionType {
    Header, Title, Text, Link, Video, VideoLink, Image, Question
}
