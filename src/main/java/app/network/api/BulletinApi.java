package app.network.api;

import com.android.model.BulletinModel;

import g.a.g_2;

import t.e0.f_2;
import t.e0.s_2;

public interface BulletinApi {

    /**
     * The language argument fills the {language} segment of the bulletin path.
     */
    @f_2("{language}/bulletin/bulletin.json")
    g_2<BulletinModel> getBulletin(@s_2(value = "language") String language);
}
