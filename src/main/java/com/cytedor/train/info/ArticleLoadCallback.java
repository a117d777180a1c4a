package com.cytedor.train.info;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CommonPluginModel;

import org.json.JSONObject;

/**
 * The article (title, page address, cover, text to share): opens its page. Without it (a failed
 * reply) openArticle has no article and says so.
 */
class ArticleLoadCallback extends CommonStringCallback {

    private final InfoDetailActivity owner;

    ArticleLoadCallback(InfoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        if (owner.isFinishing()) {
            return;
        }
        JSONObject obj = json.optJSONObject("obj");
        owner.article = obj == null ? null : new CommonPluginModel(obj);
        owner.openArticle();
    }

    @Override
    public void fail() {
        if (!owner.isFinishing()) {
            owner.article = null;
            owner.openArticle();
        }
    }
}
