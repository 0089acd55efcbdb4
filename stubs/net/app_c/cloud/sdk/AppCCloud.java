// Stand-in for the app-C cloud SDK (an ad and leaderboard service that can't be had here): no network;
// the leaderboard keeps the best score per board, and each screen is asked for by an intent from the
// activity, the leaderboard's carrying the kept scores as "leaderboard_<id>" extras.
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;

public class AppCCloud {
    public static final String ACTION_GAMERS = "net.app_c.cloud.sdk.GAMERS";
    public static final String ACTION_WEB = "net.app_c.cloud.sdk.WEB";
    private final Activity mActivity;
    public final AdService Ad = new AdService();
    public final GamersService Gamers = new GamersService();

    public AppCCloud(Activity activity) {
        mActivity = activity;
    }

    public class AdService {
        public void callWebActivity() {
            mActivity.startActivity(new Intent(ACTION_WEB));
        }
    }

    public class GamersService {
        private final SparseIntArray mBestScores = new SparseIntArray();

        public void setLeaderBoard(int id, int score) {
            if (mBestScores.indexOfKey(id) < 0 || score > mBestScores.get(id)) {
                mBestScores.put(id, score);
            }
        }

        public void callGamersActivity() {
            Intent intent = new Intent(ACTION_GAMERS);
            for (int i = 0; i < mBestScores.size(); i++) {
                intent.putExtra("leaderboard_" + mBestScores.keyAt(i), mBestScores.valueAt(i));
            }
            mActivity.startActivity(intent);
        }
    }
}
