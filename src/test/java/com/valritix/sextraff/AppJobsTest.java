/*
 * Robolectric tests that walk the app's screens as a user would: each chain begins at the launcher
 * intent, taps views by id, checks which activity the tapped screen asked for, then builds that
 * activity from the very same intent so its extras reach it. Robolectric queues every intent an
 * activity starts, so each check must pop them in the order the taps produced them. Beyond
 * navigation, the tests trace quiz scoring, the result screen's wording and colour, the static
 * pages' text and the call permission flow.
 */
package com.valritix.sextraff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Each job of the app, driven from the launcher's StartScreen as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Expected info texts that the quizzes pass on as the "Text" extra and that the result screen
     * shows; they must match character for character.
     */
    private static final String ADULTS_TEXT = "For adults (≥18 years old), sex trafficking involves commercial sex acts induced by force, fraud coercion";
    private static final String CHILDREN_TEXT = "For children (<18 years old), sex trafficking involves sexual abuse or sexual exploitation for commercial purposes";

    /** Starts what the manifest's MAIN/LAUNCHER intent resolves to. */
    private static Activity launch() {
        // Limiting the query to the app's package and asserting exactly one match means the
        // manifest must declare a single launcher entry; its component is then set explicitly so
        // start can resolve the class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        return start(main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
    }

    private static Activity start(Intent intent) {
        try {
            // Reflection turns the intent's component name into an Activity class, so the activity
            // is built with the intent that started it and getIntent sees its extras; setup runs
            // create, start and resume.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so a missing class fails the test without every caller declaring
            // the checked exception.
            throw new AssertionError(e);
        }
    }

    private static Intent nextIntent(Activity from) {
        // Pops the oldest started intent not yet read, so a non-null result proves the last tap
        // started something.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next;
    }

    /** Starts the activity that from asked for last, as the host would. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = nextIntent(from);
        // Compares class names because the intent holds only a component name, not a Class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static Activity click(Activity on, int id) {
        on.findViewById(id).performClick();
        // Returns the same activity so taps chain into next, as in next(click(start, id),
        // Type.class).
        return on;
    }

    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    /** Taps a quiz's buttons in order: y for Yes, n for No, b for Back. */
    private static void answer(Activity quiz, String keys) {
        for (char key : keys.toCharArray()) {
            // Any key other than y or n counts as Back, so "nb" taps No and then Back.
            click(quiz, key == 'y' ? R.id.btn_yes : key == 'n' ? R.id.btn_no : R.id.back_btn);
        }
    }

    private static Activity quiz(int ageButton, Class<? extends Activity> expected) {
        // Each call builds a new StartScreen and ConfirmAge, so quizzes made this way share no
        // screens.
        Activity confirm = next(click(launch(), R.id.btn_started), ConfirmAge.class);
        return next(click(confirm, ageButton), expected);
    }

    @Test
    public void launcherStartsStartScreenAndGetStartedOpensTheAgeCheck() {
        Activity start = launch();
        assertTrue(start instanceof StartScreen);
        next(click(start, R.id.btn_started), ConfirmAge.class);
    }

    @Test
    public void everyAboutLinkOpensAboutScreen() {
        Activity start = launch();
        Activity confirm = next(click(start, R.id.btn_started), ConfirmAge.class);
        // Built directly because none of these tap chains reaches QuestionsScreen.
        Activity questions = Robolectric.buildActivity(QuestionsScreen.class).setup().get();
        for (Activity screen : new Activity[] {start, confirm, questions,
                quiz(R.id.btn_adults, AdultsScreen.class), quiz(R.id.btn_under, QuesTwo.class)}) {
            next(click(screen, R.id.btn_about), AboutScreen.class);
        }
    }

    @Test
    public void hotlineAsksThroughTheDialogThenCallsOnceGranted() {
        Activity start = launch();
        assertCallJob(start);
        assertCallJob(next(click(start, R.id.btn_about), AboutScreen.class));
    }

    private static void assertCallJob(Activity screen) {
        click(screen, R.id.txt_call);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button must close the dialog without asking for the permission or placing a
        // call.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the button click posted before the checks read the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertNoCall(screen);

        click(screen, R.id.txt_call);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button only requests CALL_PHONE; while it is not granted no call may start.
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertNoCall(screen);

        // Once granted, a tap must skip the request and start the call at once.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // A cancelled request hands back no results; that must not fail.
        screen.onRequestPermissionsResult(123, new String[0], new int[0]);
        click(screen, R.id.txt_call);
        Intent call = nextIntent(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1-888-373-7888", call.getDataString());
        // Denied again because the test calls this helper twice and the second screen must start
        // with no permission.
        shadowOf(screen.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
    }

    private static void assertNoCall(Activity screen) {
        // Drains every queued intent, so later nextIntent calls see only intents started after
        // this point.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
        }
    }

    @Test
    public void websiteLinksOpenTheProgrammePage() {
        Activity start = launch();
        Activity about = next(click(start, R.id.btn_about), AboutScreen.class);
        for (Activity screen : new Activity[] {start, about}) {
            Intent view = nextIntent(click(screen, R.id.txt_web));
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://www.acf.hhs.gov/endtrafficking/programs/rescue-and-restore", view.getDataString());
        }
    }

    @Test
    public void ageCheckLeadsToEachQuizAndBackLeaves() {
        Activity confirm = next(click(launch(), R.id.btn_started), ConfirmAge.class);
        next(click(confirm, R.id.btn_under), QuesTwo.class);
        next(click(confirm, R.id.btn_adults), AdultsScreen.class);
        assertFalse(confirm.isFinishing());
        assertTrue(click(confirm, R.id.back_btn).isFinishing());
    }

    @Test
    public void adultQuizAddsYesPointsUndoesWithBackAndSendsTheScore() {
        Activity quiz = quiz(R.id.btn_adults, AdultsScreen.class);
        // On the first question a Yes is worth 1 point.
        assertEquals("1/9", text(quiz, R.id.txt_header1));
        assertEquals("Points Y=1", text(quiz, R.id.txt_points_yes));
        answer(quiz, "yy");
        // Two Yes answers give 3, so question 2 is worth 2.
        assertEquals("Score=3", text(quiz, R.id.txt_score));
        answer(quiz, "b");
        assertEquals("2/9", text(quiz, R.id.txt_header1));
        assertEquals("2. History of using alcohol/drugs more than five times a week?", text(quiz, R.id.txt_question));
        // Back from question 3 returns to question 2 and takes off the 2 points that question's
        // Yes had added, leaving 1.
        assertEquals("Score=1", text(quiz, R.id.txt_score));
        answer(quiz, "nb");
        // After a No on question 2, Back takes nothing off, since that No added nothing.
        assertEquals("Score=1", text(quiz, R.id.txt_score));
        // No on question 2, then Yes on questions 3 to 9, finishes the quiz; the final 13 means
        // those seven Yes answers add 12 to question 1's point.
        answer(quiz, "nyyyyyyy");
        assertTrue(quiz.isFinishing());
        Intent result = next(quiz, ResultScreen.class).getIntent();
        assertEquals("13", result.getStringExtra("result"));
        assertEquals(ADULTS_TEXT, result.getStringExtra("Text"));

        Activity fresh = quiz(R.id.btn_adults, AdultsScreen.class);
        // Back on the very first question finishes the quiz without starting a result screen.
        answer(fresh, "b");
        assertTrue(fresh.isFinishing());
        assertNull(shadowOf(fresh).getNextStartedActivity());
    }

    @Test
    public void underEighteenQuizSendsTheScoreWithTheChildrensText() {
        Activity quiz = quiz(R.id.btn_under, QuesTwo.class);
        assertEquals("1/11", text(quiz, R.id.txt_header1));
        answer(quiz, "yyyyyyyyyy");
        assertEquals("11/11", text(quiz, R.id.txt_header1));
        // Ten Yes answers total 16, and the last Yes raises it to 18, so question 11 is worth 2.
        assertEquals("Score=16", text(quiz, R.id.txt_score));
        answer(quiz, "y");
        Activity result = next(quiz, ResultScreen.class);
        assertEquals("18", text(result, R.id.txt_result));
        assertEquals(CHILDREN_TEXT, text(result, R.id.txt_restart));
    }

    @Test
    public void resultReadsEightAndUpAsVeryLikelyAndLeadsBackToStart() {
        Activity quiz = quiz(R.id.btn_adults, AdultsScreen.class);
        // These two runs differ only on question 6, which is worth 1, taking the score from 8 down
        // to 7 across the boundary between the two verdicts and their two text colours.
        answer(quiz, "yyyynynnn");
        Activity result = next(quiz, ResultScreen.class);
        assertEquals("8", text(result, R.id.txt_result));
        assertEquals("Very likely a victim of sexual trafficking", text(result, R.id.txt_answer));
        assertEquals(Color.parseColor("#800000"), ((TextView) result.findViewById(R.id.txt_result)).getCurrentTextColor());
        assertEquals(ADULTS_TEXT, text(result, R.id.txt_restart));
        // Tapping the header returns to StartScreen and finishes the result screen so it is not
        // left behind.
        next(click(result, R.id.txt_header), StartScreen.class);
        assertTrue(result.isFinishing());

        quiz = quiz(R.id.btn_adults, AdultsScreen.class);
        answer(quiz, "yyyynnnnn");
        result = next(quiz, ResultScreen.class);
        assertEquals("7", text(result, R.id.txt_result));
        assertEquals("Less likely a victim of sexual trafficking", text(result, R.id.txt_answer));
        assertEquals(Color.parseColor("#f404e666"), ((TextView) result.findViewById(R.id.txt_result)).getCurrentTextColor());
    }

    @Test
    public void aboutRestartsTheAgeCheckAndOpensTermsAndDisclaimer() {
        Activity about = next(click(launch(), R.id.btn_about), AboutScreen.class);
        // Terms and disclaimer open over About without finishing it; only the reset button
        // finishes About as it restarts the age check.
        Activity terms = next(click(about, R.id.txt_terms_of_use), TermsofUse.class);
        assertEquals(terms.getString(R.string.terms_of_use_text), pageText(terms));
        Activity disclaimer = next(click(about, R.id.txt_disclaimer), Abbreviations.class);
        assertEquals(disclaimer.getString(R.string.disclaimer_text), pageText(disclaimer));
        assertFalse(about.isFinishing());
        next(click(about, R.id.btn_reset), ConfirmAge.class);
        assertTrue(about.isFinishing());
    }

    private static String pageText(Activity page) {
        ViewGroup content = page.findViewById(android.R.id.content);
        // Assumes each page's layout root is a ViewGroup whose first child is the TextView holding
        // the page text.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void questionsScreenOpensTheUnderEighteenQuiz() {
        Activity questions = Robolectric.buildActivity(QuestionsScreen.class).setup().get();
        next(click(questions, R.id.btn_yes), QuesTwo.class);
        assertFalse(questions.isFinishing());
        // Yes leaves QuestionsScreen open while No finishes it, though both open QuesTwo.
        next(click(questions, R.id.btn_no), QuesTwo.class);
        assertTrue(questions.isFinishing());
        // A second instance is built because the first is already finishing after No.
        Activity other = Robolectric.buildActivity(QuestionsScreen.class).setup().get();
        assertTrue(click(other, R.id.back_btn).isFinishing());
    }

    @Test
    public void underThreeShowsItsLayout() {
        Activity underThree = Robolectric.buildActivity(UnderThree.class).setup().get();
        ViewGroup content = underThree.findViewById(android.R.id.content);
        // Checks only that the layout inflated into exactly one root view.
        assertEquals(1, content.getChildCount());
    }
}
