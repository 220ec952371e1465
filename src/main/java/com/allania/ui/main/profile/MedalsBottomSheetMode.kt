/*
 * Enumerates three modes: Module, FinishMedal and Trivia.
 */
package com.allania.ui.main.profile

enum class MedalsBottomSheetMode {
    Module,
    FinishMedal,
    Trivia
}
