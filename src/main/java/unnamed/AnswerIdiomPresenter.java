package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.answer.mvvm.ui.activity.WebActivity;
import com.garrilix.answer.view.AnswerIdiomView;
import com.garrilix.answer.view.AnswerResultView;
import com.garrilix.answer.view.ResultCallback;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerRedBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * The legacy idiom page's presenter: it owns the board (AnswerIdiomView, the main view) and the result layer over it
 * (AnswerResultView, the secondary view), makes their requests and hands each answer back. An answer shows the result
 * layer; next (or a life added) goes back to the board, where the next question is already loaded.
 */
public class AnswerIdiomPresenter {
    /** A lucky red packet was held back behind the withdraw dialog: it shows once that dialog's task is rewarded. */
    public boolean showRedPackAfterTask;

    private final FragmentActivity activity;
    private final AnswerNavigator navigator;
    private final AnswerIdiomView idiomView;
    private final AnswerResultView resultView;

    private final AnswerCallback callback = new AnswerCallback() {
        @Override
        public void reloadQuestion() {
            loadQuestion(false);
        }

        @Override
        public void notifyEvent(String event) {
            Logger.d("AnswerIdiomPresenter", "event " + event);
        }

        @Override
        public void onPageReady() {
            if (!SpHelper.getBoolean("KEY_ANSWER_GUIDE_2", false)) {
                idiomView.showFirstAnswerGuide();
            }
        }

        @Override
        public void onResultReceived() {
            resultView.setRootVisible(true);
        }

        @Override
        public void loadQuestion(boolean afterAnswer) {
            new ApiRequester().idiomQuestion(handler(result -> {
                QuestionIdiomBean bean = ResultHandler.convert(result, QuestionIdiomBean.class);
                idiomView.bindQuestion(bean);
                resultView.setQuestion(bean);
            }));
        }

        @Override
        public void submitAnswer(String questionNum, String code) {
            new ApiRequester().idiomSubmitAnswer(questionNum, code, handler(result -> {
                AnswerResultBean bean = ResultHandler.convert(result, AnswerResultBean.class);
                resultView.onAnswerResult(bean);
                idiomView.showAnswerResult(bean);
                if (pendingRedPack) {
                    pendingRedPack = false;
                    showRedPackAfterTask = true;
                }
                idiomView.setRootVisible(false);
            }));
        }

        @Override
        public void getUserInfo() {
            new ApiRequester().idiomPage(handler(result -> {
                AnswerPageBean bean = ResultHandler.convert(result, AnswerPageBean.class);
                idiomView.updateQuestionInfo(bean);
                resultView.updateAnswerPage(bean);
            }));
        }
    };

    private final ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void onFinish() {
            callback.getUserInfo();
        }

        @Override
        public void onRedPackClick() {
            new ApiRequester().idiomRedList(handler(result -> resultView.showOpenRed(
                    ResultHandler.convert(((Map<?, ?>) result).get("list"), new TypeToken<List<AnswerRedBean>>() {}.getType()))));
        }

        @Override
        public void onNext() {
            idiomView.setRootVisible(true);
        }

        @Override
        public void setNextVisible(boolean visible) {
            resultView.setRootVisible(visible);
        }
    };

    private final PresenterCallback presenterCallback = new PresenterCallback() {
        @Override
        public void onTiLiUrl(String url) {
            navigator.onPendingUrl(url);
        }

        @Override
        public void onLifeEmpty(LiveBean liveBean) {
            navigator.showAddLifeDialog(liveBean);
        }

        @Override
        public void onAddLife() {
            navigator.showInterstitialAd();
        }

        @Override
        public void onRedSelected(String index) {
            new ApiRequester().idiomOpenRed(index, handler(result ->
                    resultView.showRedReward(ResultHandler.convert(result, RedPackageBean.class))));
        }
    };

    public AnswerIdiomPresenter(FragmentActivity activity, AnswerNavigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
        idiomView = new AnswerIdiomView(activity, callback, navigator);
        resultView = new AnswerResultView(activity, resultCallback, presenterCallback);
    }

    public void onCreate(Bundle savedInstanceState) {
        idiomView.onCreate(savedInstanceState);
        resultView.onCreateView(savedInstanceState);
        resultView.setRootVisible(false);
    }

    public View getMainView() {
        return idiomView.getRootView();
    }

    public View getSecondaryView() {
        return resultView.getRootView();
    }

    /** Opens the lucky red packet of the levels reached; its money plays on the board, then the next question comes. */
    public void receiveRedPack(String level) {
        new ApiRequester().idiomRedPackage(level, handler(result ->
                idiomView.showRedPackReward(ResultHandler.convert(result, RedPackageBean.class), true)));
    }

    /**
     * The withdraw task dialog's reward was paid: the page's money and lives are read again, and the next question, held
     * back while the dialog showed, comes.
     */
    public void onTaskRewarded() {
        callback.getUserInfo();
        idiomView.finishPage();
    }

    /** The page's ads (banner, result ad) are shown at once by their stand-ins; there is nothing to hold. */
    public void pauseAds() {
        Logger.d("AnswerIdiomPresenter", "pause ads");
    }

    public void resumeAds() {
        Logger.d("AnswerIdiomPresenter", "resume ads");
    }

    /** A life for a watched video; with it the board comes back. */
    public void addLife() {
        new ApiRequester().takeLives(handler(result -> {
            resultView.addLife(ResultHandler.convert(result, LiveBean.class));
            showBoard();
        }));
    }

    /** The lives page (ti_li_url), opened after its video. */
    public void handlePendingUrl(String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("web_url", url));
    }

    /**
     * Back to the board after a red packet dialog or the next question's video; true loads the next question first (the
     * red packet flow held it back).
     */
    public void continueGame(boolean loadNext) {
        if (loadNext) {
            idiomView.finishPage();
        }
        showBoard();
    }

    private void showBoard() {
        resultView.setRootVisible(false);
        idiomView.setRootVisible(true);
    }

    public void refresh() {
        callback.reloadQuestion();
    }

    public void onPause() {
        idiomView.onPause();
        resultView.onPause();
    }

    public void onResume() {
        idiomView.onResume();
        resultView.onResume();
    }

    public void onDestroy() {
        idiomView.onStop();
        resultView.onDestroyView();
    }

    private interface Success {
        void on(Object result);
    }

    /** A request callback; a failure goes to the board (11007 leaves the app, 3002 asks for a life, else a toast). */
    @SuppressWarnings("rawtypes")
    private ApiRequester.ResultCallback handler(Success success) {
        return new ApiRequester.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, int code, String msg) {
                success.on(result);
            }

            @Override
            public void onFailed(boolean onServer, int code, String msg) {
                idiomView.onRequestError(code, msg);
            }
        };
    }
}
