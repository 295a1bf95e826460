/*
 * Sends like and collect changes for a circle note to the server and reports the outcome. The four
 * public methods differ only in the codes and toast texts they pass to post. post runs one
 * post_collect request per call, shows the done text on success and broadcasts the change, and
 * shows the fail text followed by the server's error message on failure.
 */
package com.torrato.migao.ui.circle.circledemo.mvp.presenter;

import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.notification.NotificationKey;

import foundation.notification.NotificationCenter;
import foundation.toast.ToastUtil;

/**
 * Likes and collects a circle note for the logged-in member (post_collect type 2 like, 1 collect;
 * state 0 does, 1 undoes); on success the lists hear "notificAdapterChanges" and reload.
 */
public class CirclePresenter {

    public void addFavort(int trace_id) {
        post(2, 0, trace_id, "点赞成功", "点赞失败：");
    }

    public void deleteFavort(int trace_id) {
        post(2, 1, trace_id, "取消点赞", "点赞失败：");
    }

    public void addCollect(int trace_id) {
        post(1, 0, trace_id, "收藏成功", "收藏失败：");
    }

    public void deleteCollect(int trace_id) {
        post(1, 1, trace_id, "取消收藏", "收藏失败：");
    }

    /**
     * Each call builds a new MemberModel and shares no state, so two quick taps send two
     * independent requests.
     */
    private void post(int type, int state, int trace_id, final String done, final String fail) {
        new MemberModel().post_collect(type, state, trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object bean) {
                ToastUtil.showToast(done);
                // Posted only after a success, so the lists reload after a change the server
                // accepted and not after a failed one.
                NotificationCenter.defaultCenter.postNotification(NotificationKey.notificAdapterChanges);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(fail + resultsModel.getErrorMsg());
            }
        });
    }
}
