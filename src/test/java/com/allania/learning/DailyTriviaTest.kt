/*
 * Robolectric tests of the daily trivia. answer() signs in and opens the training screen in
 * MainActivity. It waits for UserEngagementViewModel to load today's trivia, opens it with the
 * trivia button, clicks an answer row and returns the caption of the ExamResultFragment that
 * replaces it. Each test compares that caption with the passed or failed string. It then queries
 * the engagement and daily-trivia endpoints to see whether the answer was recorded and which
 * trivia is current.
 */
package com.allania.learning

import android.view.View
import android.widget.TextView
import com.allania.BackendTest
import com.allania.R
import androidx.lifecycle.ViewModelProvider
import com.allania.call
import com.allania.ui.main.capacitations.HelpersPlusTrainingFragment
import com.allania.ui.main.capacitations.UserEngagementViewModel
import com.allania.ui.main.capacitations.learning.ExamResultFragment
import com.allania.ui.main.capacitations.learning.trivia.DailyTriviaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DailyTriviaTest : BackendTest() {

    /**
     * The question text of today's trivia on the seeded server; answer() waits for it to appear
     * before clicking.
     */
    private val question = "Which number reaches emergency services in most of Europe?"

    /** Opens today's trivia from the training screen, answers it and returns the result screen's caption. */
    private fun answer(mobile: String, answer: String): String {
        signIn(mobile)
        val main = mainWith(HelpersPlusTrainingFragment.newInstance())
        // Reads the activity-scoped UserEngagementViewModel; dailyTrivia turns non-null once
        // today's trivia has loaded.
        waitFor("today's trivia") { ViewModelProvider(main)[UserEngagementViewModel::class.java].dailyTrivia != null }
        assertEquals(app.getString(R.string.daily_trivia), main.findViewById<TextView>(R.id.daily_trivia_text)!!.text.toString())
        main.findViewById<View>(R.id.daily_trivia_btn)!!.performClick()
        waitFor("trivia") { main.findViewById<View>(main.fragmentContainer)!!.findText(question) != null }
        assertTrue(main.supportFragmentManager.findFragmentById(main.fragmentContainer) is DailyTriviaFragment)
        main.findViewById<View>(main.fragmentContainer)!!.findText(answer)!!.clickRow()
        // Runs one second of main-looper time after the click so delayed work before the result
        // screen can run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        waitFor("result") { main.supportFragmentManager.findFragmentById(main.fragmentContainer) is ExamResultFragment }
        // Read through the window, so the caption is found wherever the result fragment sits.
        return main.window.decorView.findViewById<TextView>(R.id.caption_text)!!.text.toString()
    }

    /** The right answer to today's trivia shows the passed result, and the server counts it and moves to the next one. */
    @Test
    fun rightAnswerIsSubmitted() {
        assertEquals(app.getString(R.string.exam_passed), answer("+59899400001", "112"))
        // Submission is polled because it may reach the server after the result shows; the daily
        // trivia must then have moved on.
        waitFor("submission") { call(app.profile.preferences.apiKey!!, "v2/classes/getUserEngagement").contains("\"correctTrivias\":[\"trivia-emergency-number\"]") }
        assertTrue(call(app.profile.preferences.apiKey!!, "v2/classes/getDailyUserTrivia").contains("trivia-recovery-position"))
    }

    /** A wrong answer shows the failed result and submits nothing: the same trivia stays today's. */
    @Test
    fun wrongAnswerIsNotSubmitted() {
        assertEquals(app.getString(R.string.exam_failed), answer("+59899400002", "411"))
        // The trivia id appears nowhere in the engagement record, and getDailyUserTrivia still
        // serves it.
        assertFalse(call(app.profile.preferences.apiKey!!, "v2/classes/getUserEngagement").contains("trivia-emergency-number"))
        assertTrue(call(app.profile.preferences.apiKey!!, "v2/classes/getDailyUserTrivia").contains("trivia-emergency-number"))
    }
}
