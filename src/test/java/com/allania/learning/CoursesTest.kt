/*
 * Robolectric tests of the course flow against the backend. The pass test walks from
 * HelpersPlusTrainingFragment through category and module into a ContainerActivity class list,
 * then into LearningActivity. The fail test opens LearningActivity directly with class and module
 * ids. Both hand off to takeExam(), which moves from the intro page to the exam, picks one answer,
 * submits, and waits for ExamResultFragment. Assertions then read the result caption, the server's
 * engagement JSON through call(), and either the activity result or the pager position after a
 * result-page button. Each test signs in a different mobile, so one test's passed class cannot
 * appear in the other's record.
 */
package com.allania.learning

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.BackendTest
import com.allania.call
import com.allania.ui.main.capacitations.HelpersPlusTrainingFragment
import com.allania.ui.main.capacitations.learning.CoachingListFragment
import com.allania.ui.main.capacitations.learning.ExamResultFragment
import com.allania.ui.main.capacitations.learning.LearningActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoursesTest : BackendTest() {

    /** Training list -> module's classes -> a class's lessons and exam -> passed result, recorded on the server. */
    @Test
    fun moduleClassExamPassed() {
        signIn("+59899300001")
        val main = mainWith(HelpersPlusTrainingFragment.newInstance())
        val root = main.supportFragmentManager.fragments.single { it is HelpersPlusTrainingFragment }.requireView()
        // layOut() measures the tree at phone size before each search so the category list binds
        // its rows; Main is not laid out in a window.
        waitFor("categories") { root.layOut().findText(app.getString(R.string.emotional_health)) != null }
        root.findText(app.getString(R.string.emotional_health))!!.clickRow()
        waitFor("module") { root.layOut().findText("Emotional support") != null }
        // clickRow() climbs from the text to the clickable row that holds it.
        root.findText("Emotional support")!!.clickRow()

        // The module opens its classes in a separate ContainerActivity hosting
        // CoachingListFragment, which is built from the recorded intent.
        val listIntent = shadowOf(main).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, listIntent.component!!.className)
        val list = Robolectric.buildActivity(ContainerActivity::class.java, listIntent).setup().get()
        assertTrue(list.supportFragmentManager.fragments.single() is CoachingListFragment)
        // This container went through setup(), so its decor view is searched without a layOut()
        // call.
        waitFor("classes") { list.window.decorView.findText("Listening") != null }
        list.window.decorView.findText("Listening")!!.clickRow()

        val learningIntent = shadowOf(list).nextStartedActivity
        val learning = Robolectric.buildActivity(LearningActivity::class.java, learningIntent).setup().get()
        val exam = takeExam(learning, "Listen")

        assertEquals(app.getString(R.string.exam_passed), exam.requireView().findViewById<TextView>(R.id.caption_text)!!.text)
        // The raw JSON must list exactly this one class id as passed.
        assertTrue(call(app.profile.preferences.apiKey!!, "v2/classes/getUserEngagement").contains("\"classesPassed\":[\"class-listening\"]"))
        exam.requireView().findViewById<View>(R.id.bottom_btn)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(learning).resultCode)
        // The score extra must be 100; -1 would mean the extra was absent.
        assertEquals(100, shadowOf(learning).resultIntent.getIntExtra("score", -1))
    }

    /** A wrong answer scores under 100: the failed result, no class passed on the server, and retry goes back to the first lesson. */
    @Test
    fun examWithWrongAnswerFails() {
        signIn("+59899300002")
        // Opens the class directly with its class and module ids and a null third argument,
        // skipping the list screens.
        val intent = LearningActivity.newInstance(app, "class-listening", "module-emotional-support", null)
        val learning = Robolectric.buildActivity(LearningActivity::class.java, intent).setup().get()
        val exam = takeExam(learning, "Give advice")

        assertEquals(app.getString(R.string.exam_failed), exam.requireView().findViewById<TextView>(R.id.caption_text)!!.text)
        assertTrue(call(app.profile.preferences.apiKey!!, "v2/classes/getUserEngagement").contains("\"classesPassed\":[]"))
        // On a failed result the top button retries, and the pager returns to page 0.
        exam.requireView().findViewById<View>(R.id.top_btn)!!.performClick()
        assertEquals(0, learning.findViewById<ViewPager2>(R.id.pager)!!.currentItem)
    }

    companion object {
        /** Goes from the intro page to the exam, picks the answer and submits; returns the result page once shown. */
        fun takeExam(learning: LearningActivity, answer: String): ExamResultFragment {
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which here is the page position.
            fun page(i: Int) = learning.supportFragmentManager.findFragmentByTag("f$i")?.view
            waitFor("intro page") { page(0)?.findViewById<View>(R.id.btn_next) != null }
            page(0)!!.findViewById<View>(R.id.btn_next)!!.performClick()
            // Polls until the chosen answer's row is bound on the exam page.
            waitFor("exam page") { page(1)?.findText(answer) != null }
            page(1)!!.findText(answer)!!.clickRow()
            val list = page(1)!!.findViewById<RecyclerView>(R.id.recycler_view)!!
            // Scrolls to the list's last item before looking for btn_next, so a button bound as a
            // late row can be found.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            waitFor("submit button") { page(1)!!.findViewById<View>(R.id.btn_next) != null }
            val submit = page(1)!!.findViewById<View>(R.id.btn_next)!!
            // Submit must be enabled once an answer has been picked.
            assertTrue(submit.isEnabled)
            submit.performClick()
            // Waits until the caption has text, not merely until the fragment exists, so callers
            // read a filled result.
            waitFor("result page") { learning.examResultFragment?.view?.findViewById<TextView>(R.id.caption_text)?.text?.isNotEmpty() == true }
            return learning.examResultFragment!!
        }
    }
}
