/*
 * Robolectric tests that drive the game through the real activity. They launch it, send touches to
 * the render view and key events to the activity, and advance the main looper so the engine's
 * timed updates run. Helpers find entities in the running scene by type and size, or by position
 * among the children, so they depend on how the game scenes attach their children. Each test walks
 * one path through title, play, menu, game over or relaunch, then checks the scene, texts, saved
 * score, played sounds or started intents.
 */
package biz.velnelor.ae.arrowmagic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;

import net.app_c.cloud.sdk.AppCCloud;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void launch() {
        // setup() takes the activity through to resumed and visible, so the engine and title scene
        // exist before the first tap.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Scene scene() {
        return activity.getEngine().getScene();
    }

    private void frames(int n) {
        // Each frame counts as 17 ms of looper time; the engine posts an update every 16 ms, so n
        // frames give about n updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n * 17L));
    }

    private void send(int action, float x, float y) {
        activity.findViewById(R.id.renderview).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Only a down and an up are sent, with no moves in between, so the game sees just the two end
     * points; one frame lets it react.
     */
    private void swipe(float x1, float y1, float x2, float y2) {
        send(MotionEvent.ACTION_DOWN, x1, y1);
        send(MotionEvent.ACTION_UP, x2, y2);
        frames(1);
    }

    private void tap(float x, float y) {
        swipe(x, y, x, y);
    }

    /**
     * Returns whether the down event was taken; the result of the up event is ignored.
     */
    private boolean key(int code) {
        boolean taken = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(1);
        return taken;
    }

    /** Launches, opens the game and closes the instructions when they show. */
    private void startGame() {
        launch();
        // A tap at 590 lands on the start button placed at y 560. If no coin appears, the
        // instructions are showing, and a tap at 630 closes them.
        tap(240, 590);
        if (coin() == null) {
            tap(240, 630);
        }
    }

    private <T> T child(Class<T> type, float width, float height) {
        for (int i = 0; i < scene().getChildCount(); i++) {
            Entity e = scene().getChildByIndex(i);
            // Width and height are the only things that tell entities of one type apart: 100 by
            // 100 is the coin, 100 by 10 the line, 400 by 300 the instructions.
            if (type.isInstance(e) && ((Sprite) e).getWidth() == width && ((Sprite) e).getHeight() == height) {
                return type.cast(e);
            }
        }
        return null;
    }

    private AnimatedSprite coin() {
        return child(AnimatedSprite.class, 100, 100);
    }

    private String text(int index) {
        int seen = 0;
        for (int i = 0; i < scene().getChildCount(); i++) {
            // seen counts only Text children, so index 0 is the first Text attached (the score)
            // and index 1 the high score.
            if (scene().getChildByIndex(i) instanceof Text && seen++ == index) {
                return ((Text) scene().getChildByIndex(i)).getText().toString();
            }
        }
        return null;
    }

    /** The buttons on the overlays of the menu or the game over. */
    private int buttonsShown() {
        int buttons = 0;
        for (int i = 0; i < scene().getChildCount(); i++) {
            // Counts the children of every Rectangle in the scene, so a rectangle with no children
            // adds nothing to the total.
            if (scene().getChildByIndex(i) instanceof Rectangle) {
                buttons += scene().getChildByIndex(i).getChildCount();
            }
        }
        return buttons;
    }

    private float monsterAlpha() {
        float alpha = 0;
        for (int i = 1; i <= 5; i++) {
            // Sums the alpha of scene children at indices 1 to 5, which these tests treat as the
            // monsters; a sum of 0 means none are visible.
            alpha += scene().getChildByIndex(i).getAlpha();
        }
        return alpha;
    }

    /** Throws straight up once the hit line is where such a throw meets it, and stays there for the flight. */
    private void throwToHit() {
        // Polls up to 200 times, 120 frames apart, until the line's x lies between 125 and 255
        // while the alpha sum exceeds 0.25. If the bound runs out, it throws anyway.
        for (int i = 0; i < 200; i++) {
            float lineX = child(Sprite.class, 100, 10).getX();
            if (lineX > 125 && lineX < 255 && monsterAlpha() > 0.25f) {
                break;
            }
            frames(120);
        }
        swipe(240, 650, 240, 450);
        frames(60);
    }

    private void throwToMiss() {
        // A drag of 200 right and 40 up is accepted as a throw, whereas 200 right and 10 up is
        // rejected. Here it does not score, and 300 frames let it end the round.
        swipe(240, 650, 440, 610);
        frames(300);
    }

    private boolean played(String sound) {
        // wasPathPlayed can match by name because the SoundFactory stub loads each sound under its
        // asset path.
        return shadowOf(activity.getSoundManager().getSoundPool()).wasPathPlayed(sound);
    }

    private Intent started() {
        // Removes and returns the next started intent, so each call sees a later one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsTitleAndStartOpensGame() {
        launch();
        assertTrue(scene() instanceof InitialScene);
        tap(240, 590);
        assertTrue(scene() instanceof MainScene);
    }

    @Test
    public void firstPlayShowsInstructionsThenStartsRound() {
        launch();
        tap(240, 590);
        assertNotNull(child(Sprite.class, 400, 300));
        assertNull(coin());
        tap(240, 630);
        assertNull(child(Sprite.class, 400, 300));
        // 600 is the coin's resting y, checked again after each reset.
        assertEquals(600, coin().getY(), 0);
        frames(30);
        assertTrue(monsterAlpha() > 0);
    }

    @Test
    public void hitScoresSavesHighScoreAndPlacesNewCoin() {
        startGame();
        throwToHit();
        assertEquals("Score 1", text(0));
        assertEquals("Highscore 1", text(1));
        assertEquals(1, SPUtil.getInstance(activity).getHighScore());
        assertTrue(played("bom00.wav"));
        assertEquals(0, coin().getAlpha(), 0);
        frames(130);
        assertEquals(1, coin().getAlpha(), 0);
        assertEquals(600, coin().getY(), 0);
    }

    @Test
    public void rejectedThrowsLaunchNothing() {
        startGame();
        // Four drags the game must ignore: one starting at x 50, a 20 by 30 nudge, a downward drag
        // and a 200 by 10 flat drag. A normal upward drag then starts the coin's animation.
        swipe(50, 650, 50, 450);
        swipe(240, 650, 260, 620);
        swipe(240, 650, 240, 760);
        swipe(240, 650, 440, 640);
        frames(30);
        assertEquals(600, coin().getY(), 0);
        assertFalse(coin().isAnimationRunning());
        swipe(240, 650, 240, 450);
        assertTrue(coin().isAnimationRunning());
    }

    @Test
    public void missEndsGameAndSendsNewHighScore() {
        startGame();
        throwToHit();
        frames(130);
        throwToMiss();
        assertTrue(played("animal02.wav"));
        assertEquals(5, buttonsShown());
        tap(240, 590);
        // The stub's leaderboard intent carries the best score per board, so 1 here shows the new
        // high score was sent to board 450.
        assertEquals(1, started().getIntExtra("leaderboard_450", -1));
    }

    @Test
    public void missWithoutNewHighScoreSendsNothing() {
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).setHighScore(5);
        startGame();
        throwToMiss();
        tap(240, 590);
        Intent ranking = started();
        assertEquals(AppCCloud.ACTION_GAMERS, ranking.getAction());
        // The saved best of 5 beats this round's 0, so no score reaches the board.
        assertFalse(ranking.hasExtra("leaderboard_450"));
    }

    @Test
    public void restartButtonStartsFreshGame() {
        startGame();
        throwToHit();
        frames(130);
        Scene game = scene();
        key(KeyEvent.KEYCODE_MENU);
        // The menu taps used in these tests: y 230 restart, 310 title, 390 tweet, 470 ranking.
        tap(240, 230);
        assertNotSame(game, scene());
        assertEquals("Score 0", text(0));
        // The label reads "HighScore" on a new scene but "Highscore" after a hit; each assertion
        // pins its own spelling.
        assertEquals("HighScore 1", text(1));
        assertNotNull(coin());
    }

    @Test
    public void menuButtonReturnsToTitle() {
        launch();
        Scene title = scene();
        tap(240, 590);
        tap(240, 630);
        key(KeyEvent.KEYCODE_MENU);
        tap(240, 310);
        // assertSame shows that the same title object is shown again, not a rebuilt one.
        assertSame(title, scene());
        tap(240, 590);
        assertTrue(scene() instanceof MainScene);
    }

    @Test
    public void tweetButtonSendsHighScore() {
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).setHighScore(7);
        startGame();
        key(KeyEvent.KEYCODE_MENU);
        tap(240, 390);
        Intent tweet = started();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertEquals("text/plain", tweet.getType());
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains("ハイスコア7匹"));
    }

    @Test
    public void rankingButtonOpensLeaderboard() {
        startGame();
        key(KeyEvent.KEYCODE_MENU);
        tap(240, 470);
        assertEquals(AppCCloud.ACTION_GAMERS, started().getAction());
    }

    @Test
    public void recommendButtonOpensRecommendations() {
        startGame();
        throwToMiss();
        tap(240, 670);
        assertEquals(AppCCloud.ACTION_WEB, started().getAction());
    }

    @Test
    public void menuKeyPausesAndBackResumes() {
        startGame();
        // key returns true for both Menu presses and for Back, so the scene takes these keys
        // rather than Android.
        assertTrue(key(KeyEvent.KEYCODE_MENU));
        assertEquals(4, buttonsShown());
        assertTrue(key(KeyEvent.KEYCODE_MENU));
        assertEquals(4, buttonsShown());
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        assertEquals(0, buttonsShown());
        swipe(240, 650, 440, 610);
        assertTrue(coin().isAnimationRunning());
        key(KeyEvent.KEYCODE_MENU);
        frames(300);
        assertEquals(4, buttonsShown());
        key(KeyEvent.KEYCODE_BACK);
        frames(300);
        assertEquals(5, buttonsShown());
    }

    @Test
    public void backAtGameOverStartsNewRound() {
        startGame();
        throwToHit();
        frames(130);
        throwToMiss();
        // At game over, the scene takes Back and starts a new round, instead of the activity
        // finishing as it does during play.
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        assertEquals(0, buttonsShown());
        assertNull(child(Sprite.class, 400, 120));
        assertEquals("Score 0", text(0));
        assertEquals(600, coin().getY(), 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backDuringPlayFinishesActivity() {
        startGame();
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void highScoreKeptAcrossLaunches() {
        startGame();
        throwToHit();
        // The score survives destroying and relaunching the activity because SPUtil keeps it in
        // preferences.
        controller.pause().stop().destroy();
        launch();
        tap(240, 590);
        assertEquals("HighScore 1", text(1));
        assertNotNull(coin());
    }

    @Test
    public void buttonPlaysSound() {
        startGame();
        key(KeyEvent.KEYCODE_MENU);
        // clock00.wav has not played when the menu opens, only after a button is tapped.
        assertFalse(played("clock00.wav"));
        tap(240, 470);
        assertTrue(played("clock00.wav"));
    }
}
