package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;

/** What the legacy idiom page's result layer asks of its presenter: lives and the red packet picked. */
public interface PresenterCallback {
    void onTiLiUrl(String url);

    void onLifeEmpty(LiveBean liveBean);

    void onAddLife();

    void onRedSelected(String index);
}
