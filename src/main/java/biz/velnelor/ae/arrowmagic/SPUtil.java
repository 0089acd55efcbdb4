/*
 * Reads and writes the saved high score in the private preferences file "arrowmagic". One instance
 * is kept for the application context.
 */
package biz.velnelor.ae.arrowmagic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferencesの読み書き: アプリケーションごとに1つ
 */
public class SPUtil {

    private static SPUtil self;
    private final Context context;
    private final SharedPreferences prefs;

    private SPUtil(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("arrowmagic", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(Context context) {
        // Comparing against the application context lets every activity of the app share the same
        // instance.
        if (self == null || self.context != context.getApplicationContext()) {
            self = new SPUtil(context.getApplicationContext());
        }
        return self;
    }

    public int getHighScore() {
        // Returns 0 when no score has been saved yet.
        return prefs.getInt("highScore", 0);
    }

    public void setHighScore(int highScore) {
        prefs.edit().putInt("highScore", highScore).commit();
    }
}
