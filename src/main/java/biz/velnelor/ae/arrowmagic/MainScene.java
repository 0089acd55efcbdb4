/*
 * Runs the battle screen of a flick game. The player drags a magic-circle coin upward, and it
 * scores when it falls back across an invisible collision line beneath a monster that fades in and
 * out at a random spot. A repeating 1/60-second timer drives all motion and fading, and the scene
 * touch listener turns a drag into a throw. setNewCoin resets the shared flight state between
 * throws. The timer and touch listener are registered only once play starts: at once if a high
 * score is stored, otherwise after the help screen is dismissed. A miss opens the game-over
 * overlay, and the Back key closes it or the pause menu; after a game over it also restarts with
 * the score at zero.
 */
package biz.velnelor.ae.arrowmagic;

import android.content.Intent;
import android.opengl.GLES20;
import android.view.KeyEvent;

import java.io.IOException;

import net.app_c.cloud.sdk.AppCCloud;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.util.HorizontalAlign;

/**
 * 戦闘シーン
 */
public class MainScene extends KeyListenScene implements IOnSceneTouchListener, ButtonSprite.OnClickListener {

    /**
     * appCCloud serves the recommend button and appCCloudG serves the ranking screen and
     * leaderboard submission; both are passed on to every restarted scene.
     */
    private AppCCloud appCCloud, appCCloudG;

    // Constant
    private static final int MENU_RESTART = 1;
    /**
     * Button tags read back in onClick to choose the action; each button built by showMenu and
     * showGameOver carries one of these.
     */
    private static final int MENU_MENU = 2;
    private static final int MENU_TWEET = 3;
    private static final int MENU_RANKING = 4;
    private static final int MENU_RECOMMEND = 5;

    // Sound
    private Sound btnPressedSound;
    private Sound coinInSound;
    private Sound coinOutSound;

    // Variable : Control
    private Sprite instructionSprite;
    private ButtonSprite instructionBtn;
    /**
     * Set while the menu or game-over overlay is up; it freezes coin motion and makes Back remove
     * the overlay instead of reaching the activity.
     */
    private boolean isPaused;
    /**
     * Gates the start of a drag; cleared when a drag begins or an overlay opens, restored when a
     * drag is discarded or a new coin is set.
     */
    private boolean isTouchEnabled;
    private boolean isDragging;
    /**
     * Scene coordinates of the touch-down that began the current drag.
     */
    private float[] touchStartPoint;
    /**
     * Throw direction in degrees: 0 is straight up, negative leans left, positive leans right.
     */
    private double flyAngle;
    /**
     * Horizontal pixels per frame, a tenth of flyAngle, growing 3% every frame of flight.
     */
    private float flyXVelocity;
    private boolean isCoinFlying;
    /**
     * 1 while rising, -1 while falling, 0 after a hit so the coin stops moving.
     */
    private int coinDirection;
    /**
     * Y thresholds: rising above 80 turns the coin downward, and falling below 180 without a hit
     * ends the game.
     */
    private int coinUpLimit;
    private int coinDownLimit;
    /**
     * Dimmed full-screen rectangle shared by showMenu and showGameOver; its children are the
     * buttons of whichever overlay is open.
     */
    private Rectangle pauseBg;
    private Sprite gameOverSprite;
    private boolean isGameOver;
    private int currentScore;
    private Text currentScoreText;
    private Text highScoreText;
    /**
     * Set when this run beats the stored high score; showGameOver then submits the score.
     */
    private boolean isRanking;
    /**
     * Vertical pixels per frame; setNewCoin sets it to 30, and the drag length scales it at
     * release.
     */
    private float initialCoinSpeed;
    /**
     * True during the pause after a hit, before the next coin appears.
     */
    private boolean isKillEffect;
    private AnimatedSprite magnetLeft,magnetRight;

    /**
     * Frames for one half of the monster fade; it starts at 300 and drops by one per hit down to
     * 30, so monsters blink faster as the score rises.
     */
    private int monsterFadeFrames;
    private int monsterNo; //現フレームのMonster番号
    private float boxAlpha;
    private boolean boxAlphaFlag = true;
    /**
     * Random offset of the monster group, a multiple of 10 from 0 to 200 horizontally and from 0
     * to 50 vertically.
     */
    private int boxX;
    @SuppressWarnings("unused")
    private int boxMoveX;
    private int boxY;
    @SuppressWarnings("unused")
    private int boxMoveY;
    /**
     * Frames left in the post-hit pause; 120 frames at 1/60 s is about two seconds.
     */
    private int killCount;
    /**
     * Z index of the overlay; the coin keeps the default of 0, so sortChildren keeps the overlay
     * drawn above it.
     */
    private int zOfBoxOverlay = 1;
    private AnimatedSprite coin;

    // Sprite
    private Sprite[] boxSprite; // monster*5
    private Sprite boxOverlay;
    /**
     * Invisible target; a falling coin whose scaled bounds touch it counts as a hit.
     */
    private Sprite collisionLine;
    private AnimatedSprite shotBomb;

    /**
     * ゲーム画面更新
     */
    public TimerHandler updateHandler=new TimerHandler(1/60f,true,new ITimerCallback() {
        @Override
        public void onTimePassed(TimerHandler pTimerHandler) {
            if(isKillEffect){
                // Keeps the hit monster fully visible through the pause.
                boxSprite[monsterNo].setAlpha(1);
                killCount--;
                if (killCount==0){
                    // Makes the next fades quicker, with a floor of 30 frames.
                    if (monsterFadeFrames>30){
                        monsterFadeFrames--;
                    }
                    setNewCoin();
                }
            }else{
                if(boxAlphaFlag){
                    // Alpha ramps 0 to 1 and back in monsterFadeFrames frames each way, e.g.
                    // with 300 each frame adds about 0.0033.
                    boxAlpha=boxAlpha+1f/monsterFadeFrames;
                }else{
                    boxAlpha=boxAlpha-1f/monsterFadeFrames;
                }
                // Clamping and flipping at each end makes the alpha bounce between 0 and 1 instead
                // of overshooting.
                if (boxAlpha<=0f){
                    boxAlpha=0;
                    boxAlphaFlag=true;
                }else if (boxAlpha>=1){
                    boxAlpha=1;
                    boxAlphaFlag=false;
                }
                boxSprite[monsterNo].setAlpha(boxAlpha);
                // The monster moves only while invisible, so it never jumps in view; e.g. a random
                // value of 0.97 gives (int)(19.4+0.5)=19, so boxX is 190.
                if (boxAlpha==0f){
                    boxX= (int)(Math.random()*20+0.5)*10;
                    boxY= (int)(Math.random()*5+0.5)*10;
                }
                // The overlay, collision line and explosion are placed every frame at fixed
                // offsets from the monster.
                boxSprite[monsterNo].setPosition(boxX + 50, boxY + 55);
                boxOverlay.setPosition(boxX + 10, boxY + 55);
                collisionLine.setPosition(boxX + 75, boxY + 115);
                shotBomb.setPosition(boxX + 10, boxY + 65);

                // The coin stands still while the menu is open and flies on after Back.
                if (isCoinFlying && !isPaused) {
                    if (coinDirection == 1) {
                        // While rising, speed decays 4% per frame until it is 3 or less, and the
                        // coin shrinks 3% per frame so it looks as if it is moving away.
                        if(initialCoinSpeed>3){
                            initialCoinSpeed=initialCoinSpeed*0.96f;
                        }
                        coin.setScale(coin.getScaleX() * 0.97f);
                        if (coin.getY() < coinUpLimit) {
                            coinDirection = -coinDirection;
                        }
                    } else {
                        // The offsets centre the scaled size inside the unscaled frame, matching
                        // where the shrunken image is drawn.
                        Rectangle coinCollision = new Rectangle(coin.getX()
                                + (coin.getWidth() - coin.getWidthScaled()) / 2, coin.getY() + (coin.getHeight() - coin.getHeightScaled()) / 2, coin.getWidthScaled(), coin.getHeightScaled(), getBaseActivity().getVertexBufferObjectManager());
                        if (coinCollision.collidesWith(collisionLine)) {
                            // On a hit the explosion plays, the overlay shows at half alpha and a
                            // point is scored; if the stored high score is beaten, the new score
                            // is saved and its label pulses twice.
                            shotBomb.setAlpha(1);
                            shotBomb.animate(100);
                            boxOverlay.setAlpha(0.5f);
                            coinInSound.play();
                            currentScore++;
                            currentScoreText.setText("Score " + currentScore);
                            if (currentScore > SPUtil.getInstance(getBaseActivity()).getHighScore()) {
                                SPUtil.getInstance(getBaseActivity()).setHighScore(currentScore);
                                highScoreText.setText("Highscore " + SPUtil.getInstance(getBaseActivity()).getHighScore());
                                highScoreText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1f, 1.4f),
                                        new ScaleModifier(0.2f, 1.4f, 1f)), 2));
                                isRanking = true;
                            }
                            // Stops the coin and starts the 120-frame pause; returning skips this
                            // frame's position update.
                            coinDirection = 0;
                            coin.stopAnimation();
                            isKillEffect = true;
                            killCount=120;
                            coin.setAlpha(0);
                            return;
                        } else {
                            // While falling, speed grows 5% per frame.
                            initialCoinSpeed = initialCoinSpeed * 1.05f;
                            // A miss below y 180 ends the throw and opens the game-over overlay;
                            // with isCoinFlying false the coin stays where it is.
                            if (coin.getY() > coinDownLimit) {
                                coinOutSound.play();
                                isCoinFlying = false;
                                coinDirection = 1;
                                coin.stopAnimation();
                                showGameOver();
                                currentScoreText.setText("Score " + currentScore);
                                return;
                            }
                        }
                    }
                    // Y changes by speed times direction, so direction 1 moves the coin up the
                    // screen and -1 moves it down.
                    coin.setX(coin.getX() + flyXVelocity);
                    flyXVelocity = flyXVelocity * 1.03f;
                    coin.setY(coin.getY() - initialCoinSpeed * coinDirection);
                }
            }
        }
    });

    /**
     * コンストラクタ
     * @param baseActivity
     */
    public MainScene(MultiSceneActivity baseActivity,AppCCloud appCCloudA,AppCCloud appCCloudG) {
        // Keeps both cloud clients for the buttons and for restarts, then builds the whole scene
        // through init.
        super(baseActivity);
        this.appCCloud=appCCloudA;
        this.appCCloudG=appCCloudG;
        init();
    }

    /**
     * 初期化処理
     */
    @Override
    public void init() {
        // Flags
        isGameOver=false;
        isPaused=false;
        // Starting fade length; each hit shortens it in the update handler.
        monsterFadeFrames=300;

        // Background
        attachChild(getBaseActivity().getResourceUtil().getSprite("battle_bg.png"));

        // One sprite per monster; only boxSprite[monsterNo] is shown at a time, the rest stay at
        // alpha 0.
        boxSprite = new Sprite[5];
        boxSprite[0]=getBaseActivity().getResourceUtil().getSprite("monster1.png");
        boxSprite[1]=getBaseActivity().getResourceUtil().getSprite("monster2.png");
        boxSprite[2]=getBaseActivity().getResourceUtil().getSprite("monster3.png");
        boxSprite[3]=getBaseActivity().getResourceUtil().getSprite("monster4.png");
        boxSprite[4]=getBaseActivity().getResourceUtil().getSprite("monster5.png");
        for(int i=0;i<5;i++) {
            boxSprite[i].setAlpha(0);
            attachChild(boxSprite[i]);
        }

        boxOverlay = getBaseActivity().getResourceUtil().getSprite("big_magic_circuit.png");
        // These y positions are only initial; setNewCoin and the update handler move these sprites
        // relative to the monster.
        placeToCenterX(boxOverlay, 180);
        boxOverlay.setZIndex(zOfBoxOverlay);
        boxOverlay.setAlpha(0);
        attachChild(boxOverlay);

        shotBomb=getBaseActivity().getResourceUtil().getAnimatedSprite("main_bome.png",1,7);
        placeToCenterX(shotBomb, 180);
        shotBomb.setAlpha(0);
        attachChild(shotBomb);

        collisionLine = getBaseActivity().getResourceUtil().getSprite("main_collision_line.png");
        placeToCenterX(collisionLine, 197);
        collisionLine.setAlpha(0);
        attachChild(collisionLine);

        currentScore = 0;

        // One bitmap font serves both score labels, and each label can hold up to 20 characters.
        BitmapFont bitmapFont = new BitmapFont(getBaseActivity().getTextureManager(), getBaseActivity().getAssets(), "font/score.fnt");
        bitmapFont.load();
        isRanking = false;
        currentScoreText = new Text(20, 20, bitmapFont, "Score " + currentScore, 20,
                new TextOptions(HorizontalAlign.LEFT),
                getBaseActivity().getVertexBufferObjectManager());
        attachChild(currentScoreText);
        highScoreText = new Text(20, 50, bitmapFont, "HighScore " + SPUtil.getInstance(getBaseActivity()).getHighScore(), 20,
                new TextOptions(HorizontalAlign.LEFT),
                getBaseActivity().getVertexBufferObjectManager());
        attachChild(highScoreText);

        // With a stored high score above zero the help screen is skipped and play starts at once.
        if (SPUtil.getInstance(getBaseActivity()).getHighScore() > 0) {
            setOnSceneTouchListener(this);
            registerUpdateHandler(updateHandler);
            setNewCoin();
        } else {
            showHelp();
        }
    }

    /**
     * ヘルプ表示処理
     */
    public void showHelp() {
        // The button's click detaches the help and only then registers the touch listener and
        // update handler and sets the first coin, so nothing moves behind the help screen.
        instructionSprite = ResourceUtil.getInstance(getBaseActivity()).getSprite("instruction.png");
        placeToCenter(instructionSprite);
        attachChild(instructionSprite);
        instructionBtn = ResourceUtil.getInstance(getBaseActivity()).getButtonSprite("instruction_btn.png", "instruction_btn_p.png");
        placeToCenterX(instructionBtn, 600);
        attachChild(instructionBtn);
        registerTouchArea(instructionBtn);
        instructionBtn.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                instructionSprite.detachSelf();
                instructionBtn.detachSelf();
                unregisterTouchArea(instructionBtn);
                setOnSceneTouchListener(MainScene.this);
                registerUpdateHandler(updateHandler);
                setNewCoin();
            }
        });

    }

    /**
     * ゲームオーバー表示処理
     */
    public void showGameOver() {
        // Buttons are children of pauseBg, so detaching the overlay removes them together, though
        // their touch areas must be unregistered separately, as dispatchKeyEvent does. This is the
        // only overlay with the recommend button.
        pauseBg = new Rectangle(0, 0, getBaseActivity().getEngine().getCamera().getWidth(),
                getBaseActivity().getEngine().getCamera().getHeight(),
                getBaseActivity().getVertexBufferObjectManager());
        pauseBg.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        pauseBg.setColor(0, 0, 0);
        pauseBg.setAlpha(0.7f);
        attachChild(pauseBg);
        gameOverSprite = ResourceUtil.getInstance(getBaseActivity()).getSprite("main_gameover.png");
        placeToCenterX(gameOverSprite, 160);
        attachChild(gameOverSprite);
        try {
            ButtonSprite btnRestart = getBaseActivity().getResourceUtil().getButtonSprite("menu_restart.png", "menu_restart_p.png");
            placeToCenterX(btnRestart, 320);
            btnRestart.setTag(MENU_RESTART);
            btnRestart.setOnClickListener(this);
            pauseBg.attachChild(btnRestart);
            registerTouchArea(btnRestart);
            ButtonSprite btnMenu = getBaseActivity().getResourceUtil().getButtonSprite("menu_menu.png", "menu_menu_p.png");
            placeToCenterX(btnMenu, 400);
            btnMenu.setTag(MENU_MENU);
            btnMenu.setOnClickListener(this);
            pauseBg.attachChild(btnMenu);
            registerTouchArea(btnMenu);
            ButtonSprite btnTweet = getBaseActivity().getResourceUtil().getButtonSprite("menu_tweet.png", "menu_tweet_p.png");
            placeToCenterX(btnTweet, 480);
            btnTweet.setTag(MENU_TWEET);
            btnTweet.setOnClickListener(this);
            pauseBg.attachChild(btnTweet);
            registerTouchArea(btnTweet);
            ButtonSprite btnRanking = getBaseActivity().getResourceUtil().getButtonSprite("menu_ranking.png", "menu_ranking_p.png");
            placeToCenterX(btnRanking, 560);
            btnRanking.setTag(MENU_RANKING);
            btnRanking.setOnClickListener(this);
            pauseBg.attachChild(btnRanking);
            registerTouchArea(btnRanking);
            ButtonSprite btnRecommend = getBaseActivity().getResourceUtil().getButtonSprite("init_Recommend.png", "init_Recommend_p.png");
            placeToCenterX(btnRecommend, 640);
            btnRecommend.setTag(MENU_RECOMMEND);
            btnRecommend.setOnClickListener(this);
            pauseBg.attachChild(btnRecommend);
            registerTouchArea(btnRecommend);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a new high score goes to the leaderboard, once per run, since isRanking is cleared
        // right after.
        if (isRanking) {
            setScore(currentScore);
        }
        isRanking = false;
        isGameOver = true;
        // isPaused lets Back restart the game through dispatchKeyEvent, and clearing
        // isTouchEnabled blocks new drags.
        isPaused = true;
        isTouchEnabled = false;
    }

    /**
     * 新しいCoin設定処理
     */
    public void setNewCoin() {
        // Called at start, after each hit's pause and on a restart after game over; it resets all
        // per-throw state, swaps in a fresh coin near the bottom, then picks and places the next
        // monster.
        if (coin != null) {
            detachChild(coin);
        }
        touchStartPoint = new float[2];
        isTouchEnabled = true;
        isDragging = false;
        isCoinFlying = false;
        isKillEffect = false;
        boxAlphaFlag =true;
        boxAlpha=0;
        initialCoinSpeed = 30;
        coinDirection = 1;
        coinUpLimit = 80;
        coinDownLimit = 180;
        boxOverlay.setAlpha(0);
        shotBomb.setAlpha(0);

        // A fresh sprite brings back the full scale lost in flight and drops the random rotation
        // of the last throw.
        coin = getBaseActivity().getResourceUtil().getAnimatedSprite("magic_circuit.png", 1, 5);
        placeToCenterX(coin, 600);
        coin.setAlpha(1);
        attachChild(coin);
        sortChildren();

        boxX= (int)(Math.random()*20+0.5)*10;
        boxY= (int)(Math.random()*5+0.5)*10;
        // Hides the previous monster; this must run before monsterNo is reassigned below.
        boxSprite[monsterNo].setAlpha(0);

        // Random index from 0 to 4; e.g. 0.9 gives (int)(3.6+0.5)=4, and 0 and 4 come up half as
        // often as the middle values.
        monsterNo= (int) (Math.random()*4+0.5);
        boxSprite[monsterNo].setPosition(boxX + 50, boxY + 55);
        boxSprite[monsterNo].setAlpha(boxAlpha);
        boxOverlay.setPosition(boxX + 10, boxY + 55);
        collisionLine.setPosition(boxX + 75, boxY + 115);
        shotBomb.setPosition(boxX + 10, boxY + 65);
    }

    /**
     * 効果音／音楽読み込み処理
     */
    @Override
    public void prepareSoundAndMusic() {
        try {
            // Loads the three effects; an IOException is only printed.
            btnPressedSound = SoundFactory.createSoundFromAsset(getBaseActivity().getSoundManager(), getBaseActivity(), "clock00.wav");
            coinInSound = SoundFactory.createSoundFromAsset(getBaseActivity().getSoundManager(), getBaseActivity(), "bom00.wav");
            coinOutSound = SoundFactory.createSoundFromAsset(getBaseActivity().getSoundManager(), getBaseActivity(), "animal02.wav");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * キー入力処理
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent pEvent) {
        // Back while paused removes the overlay and its touch areas on the engine's update thread
        // rather than the thread delivering the key; after a game over it also removes the
        // game-over image and starts a new run.
        if (pEvent.getAction()== KeyEvent.ACTION_DOWN && pEvent.getKeyCode()==KeyEvent.KEYCODE_BACK){
            // Back
            if (isPaused) {
               getBaseActivity().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both overlays attach only ButtonSprites to pauseBg, which this cast
                        // relies on.
                        for (int i = 0; i < pauseBg.getChildCount(); i++) {
                            unregisterTouchArea((ButtonSprite) pauseBg.getChildByIndex(i));
                        }
                        pauseBg.detachChildren();
                        pauseBg.detachSelf();
                    }
                });
                // The flags change at once on the calling thread, while the detaching waits for
                // the update thread.
                isPaused = false;
                isTouchEnabled = true;
                if (isGameOver) {
                    getBaseActivity().runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            gameOverSprite.detachChildren();
                            gameOverSprite.detachSelf();
                            isGameOver = false;
                            currentScore = 0;
                            isRanking = false;
                            currentScoreText.setText("Score " + currentScore);
                            setNewCoin();
                        }
                    });
                }
            } else {
                // Unhandled, so Back falls through to the activity.
                return false ;
            }
            return true;

        }else if (pEvent.getAction()==KeyEvent.ACTION_DOWN && pEvent.getKeyCode() == KeyEvent.KEYCODE_MENU){
            // Menu
            if (!isPaused) {
                // Ignored while an overlay is up, so a second overlay cannot stack on the first.
                showMenu();
            }
            return true;
        }
        return false ;
    }

    /**
     * Menu表示処理
     */
    public void showMenu() {
        // Same dimmed overlay as game over but with four buttons and no game-over image; Back only
        // closes it, and the coin resumes.
        pauseBg = new Rectangle(0, 0, getBaseActivity().getEngine().getCamera().getWidth(),
                getBaseActivity().getEngine().getCamera().getHeight(),
                getBaseActivity().getVertexBufferObjectManager());
        pauseBg.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        pauseBg.setColor(0, 0, 0);
        pauseBg.setAlpha(0.7f);
        attachChild(pauseBg);
        try {
            ButtonSprite btnRestart = getBaseActivity().getResourceUtil().getButtonSprite("menu_restart.png", "menu_restart_p.png");
            placeToCenterX(btnRestart, 200);
            btnRestart.setTag(MENU_RESTART);
            btnRestart.setOnClickListener(this);
            pauseBg.attachChild(btnRestart);
            registerTouchArea(btnRestart);
            ButtonSprite btnMenu = getBaseActivity().getResourceUtil().getButtonSprite("menu_menu.png", "menu_menu_p.png");
            placeToCenterX(btnMenu, 280);
            btnMenu.setTag(MENU_MENU);
            btnMenu.setOnClickListener(this);
            pauseBg.attachChild(btnMenu);
            registerTouchArea(btnMenu);
            ButtonSprite btnTweet = getBaseActivity().getResourceUtil().getButtonSprite("menu_tweet.png", "menu_tweet_p.png");
            placeToCenterX(btnTweet, 360);
            btnTweet.setTag(MENU_TWEET);
            btnTweet.setOnClickListener(this);
            pauseBg.attachChild(btnTweet);
            registerTouchArea(btnTweet);
            ButtonSprite btnRanking = getBaseActivity().getResourceUtil().getButtonSprite("menu_ranking.png", "menu_ranking_p.png");
            placeToCenterX(btnRanking, 440);
            btnRanking.setTag(MENU_RANKING);
            btnRanking.setOnClickListener(this);
            pauseBg.attachChild(btnRanking);
            registerTouchArea(btnRanking);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isPaused = true;
        isTouchEnabled = false;
    }

    /**
     * タッチイベント処理
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // A drag starts only on a touch-down inside the coin's unscaled bounds while touches are
        // enabled; release or cancel then either discards the drag or throws the coin.
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && isTouchEnabled) {
            if (x > coin.getX() && x < coin.getX() + coin.getWidth() && y > coin.getY() && y < coin.getY() + coin.getHeight()) {
                isTouchEnabled = false;
                isDragging = true;
                touchStartPoint[0] = x;
                touchStartPoint[1] = y;
            }
        } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
            if (isDragging) {
                float[] touchEndPoint = new float[]{x, y};
                // A release within 50 px of the start on both axes is ignored and re-enables
                // touch.
                if (touchEndPoint[0] - touchStartPoint[0] < 50 && touchEndPoint[0] - touchStartPoint[0] > -50 && touchEndPoint[1] - touchStartPoint[1] < 50 && touchEndPoint[1] - touchStartPoint[1] > -50) {
                    // logics : if the touch-end point is too close from dragging start point, cancel current dragging
                    isTouchEnabled = true;
                    isDragging = false;
                } else {
                    // With this shift the result is the atan2 angle plus 90: a straight-up drag
                    // (dx 0, dy -100) gives -90+90=0, up-right at 45 degrees gives 45, and a
                    // straight-down drag gives 180.
                    flyAngle = getAngleByTwoPosition(touchStartPoint, touchEndPoint);
                    flyAngle = flyAngle - 180;
                    // Only drags within 80 degrees of straight up are accepted.
                    if (flyAngle < -80 || flyAngle > 80) {
                        // invalid fly
                        isTouchEnabled = true;
                        isDragging = false;
                    } else {

                        // E.g. a flyAngle of 45 gives 4.5 px per frame sideways.
                        flyXVelocity = (float) (flyAngle / 10);
                        isCoinFlying = true;
                        coin.animate(50);
                        coin.setRotation((int) (Math.random() * 360));

                        // Speed scales with the vertical drag length: 200 px keeps 30, and 100 px
                        // gives 15.
                        initialCoinSpeed = initialCoinSpeed * Math.abs(touchEndPoint[1] - touchStartPoint[1]) / 200;
                        // The null checks skip any magnet sprite that is not set.
                        if(magnetLeft!=null){
                            magnetLeft.animate(100);
                        }
                        if(magnetRight!=null){
                            magnetRight.animate(100);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the angle in degrees of the vector from position1 to position2 in screen coordinates
     * (y down), plus 270; the caller then subtracts 180.
     */
    private double getAngleByTwoPosition(float[] position1, float[] position2) {
        float xDistance = position2[0] - position1[0];
        float yDistance = position2[1] - position1[1];
        return Math.atan2(yDistance, xDistance) * 180 / Math.PI + 270;
    }

    /**
     * Submits the score to leaderboard 450 through the ranking client.
     */
    public void setScore(int score){
        // スコア送信(AppCCloudGamers::setLeaderBoard)
        appCCloudG.Gamers.setLeaderBoard(450, score);
    }

    /**
     * メニュー選択処理
     */
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Plays the click sound, then acts on the tag given to the button when it was built.
        btnPressedSound.play();
        switch (pButtonSprite.getTag()) {
            case MENU_RESTART:
                // Restart
                MainScene newScene=new MainScene(this.getBaseActivity(),appCCloud,appCCloudG);
                this.getBaseActivity().refreshRunningScene(newScene);
                break;
            case MENU_MENU:
                // Back to Menu
                this.getBaseActivity().backToInitial();
                break;
            case MENU_TWEET:
                // Tweet
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "ハイスコア" + SPUtil.getInstance(getBaseActivity()).getHighScore() + "匹！Androidゲーム「The Arrow Of Magic」にあなたも挑戦! ");
                this.getBaseActivity().startActivity(sendIntent);
                break;
            case MENU_RANKING:
                // App-Cloud Ranking
                appCCloudG.Gamers.callGamersActivity();
                break;
            case MENU_RECOMMEND:
                // App-Cloud Recommend
                appCCloud.Ad.callWebActivity();
                break;
            default:
                break;
        }
    }
}
