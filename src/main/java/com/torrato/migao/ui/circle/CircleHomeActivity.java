/*
 * Shows one member's circle page. It loads the page from the server one page at a time, using the
 * intent's member id and the logged-in key, and hands each answer to MemberCircleAdapter, which
 * builds the rows. A first-page load replaces the adapter, whether it comes from a pull-down, a
 * notification, a follow or a new background. A pull-up asks for curpage+1 and appends.
 * memberModel holds the latest answer, which the share, follow and label code read. Activity
 * results with the adapter's request codes carry a new background, which is uploaded before page 1
 * reloads.
 */
package com.torrato.migao.ui.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.UmengShareUtils;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.circle.adapter.MemberCircleAdapter;
import com.torrato.migao.ui.home.LiveListActivity;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;
import foundation.notification.NotificationCenter;
import foundation.notification.NotificationListener;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * A member's circle home page: the header (background, avatar, follows and fans, pets) over the
 * member's posts or lives (MemberCircleAdapter). Visitors follow the member from the live tab;
 * the owner changes the background there. The views are bound by CircleHomeActivity_ViewBinding.
 */
public class CircleHomeActivity extends BaseActivity implements NotificationListener {
    EmptyRecyclerView Recycler_circle;
    SuperSwipeRefreshLayout swipe_layout;
    ImageView back;
    ImageView my_cicle_msg;
    ImageView share;
    RelativeLayout titleView;
    LinearLayout focuslayout;
    ImageView goplayer;
    TextView focusx;

    private static final String EXTRA_MEMBER_ID = "member_id";
    private static final String EXTRA_LIVE = "is_live";
    private int memberId;
    private boolean onlyLive;
    /**
     * The last page asked for; 1 means the list holds only the first page.
     */
    private int curpage = 1;
    private MemberModel memberModel;
    private MemberCircleAdapter mAdapter;

    public static void into(Context context, int memberId) {
        into(context, memberId, false);
    }

    /** live true shows only the member's lives, without the posts tab. */
    public static void into(Context context, int memberId, boolean live) {
        Intent intent = new Intent(context, CircleHomeActivity.class);
        intent.putExtra(EXTRA_MEMBER_ID, memberId);
        intent.putExtra(EXTRA_LIVE, live);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_circle_home);
    }

    @Override
    protected void onPostInject() {
        // A missing extra gives member id 0 and the full page, not the live-only one.
        memberId = getIntent().getIntExtra(EXTRA_MEMBER_ID, 0);
        onlyLive = getIntent().getBooleanExtra(EXTRA_LIVE, false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        my_cicle_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgActivity.into(CircleHomeActivity.this);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberModel != null) {
                    new UmengShareUtils(CircleHomeActivity.this).shareByMineHomePage(memberModel);
                }
            }
        });
        focuslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focus();
            }
        });
        goplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListActivity.into(CircleHomeActivity.this);
            }
        });

        Recycler_circle.setLayoutManager(new LinearLayoutManager(this));
        Recycler_circle.setItemAnimator(new DefaultItemAnimator());
        Recycler_circle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Thresholds apply to each scroll event: a step down of more than 50 px hides the
                // title bar, a step up of more than 30 px shows it, and smaller moves leave it as
                // it is.
                if (dy > 50) {
                    titleView.setVisibility(View.INVISIBLE);
                }
                if (dy < -30) {
                    titleView.setVisibility(View.VISIBLE);
                }
            }
        });
        // BOTH lets the layout report a pull from the top (refresh) and a pull from the bottom
        // (next page).
        swipe_layout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipe_layout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // A pull-down restarts at page 1; a pull-up moves curpage forward before the
                // request, and failed undoes that step.
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    curpage = 1;
                } else {
                    curpage++;
                }
                loadData(curpage);
            }
        });
        // The adapter's tab switch, a deleted live and a changed note all post this key.
        NotificationCenter.defaultCenter.addListener("notificAdapterChanges", this);
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the center from calling into a finished activity.
        NotificationCenter.defaultCenter.removeListener("notificAdapterChanges", this);
        super.onDestroy();
    }

    @Override
    public boolean onNotification(Notification notification) {
        // Any of these notifications restarts paging and rebuilds the list from page 1.
        curpage = 1;
        loadData(1);
        return false;
    }

    /** Page 1 rebuilds the list (its rows change type with the tab); later pages append. */
    private void loadData(final int page) {
        new MemberModel().member_circle(ProbjectUtil.getKey(), memberId, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object responseObject) {
                hideLoading();
                swipe_layout.setRefreshing(false);
                memberModel = (MemberModel) responseObject;
                // mAdapter being null also covers a later page that arrives before any first page
                // has loaded.
                if (page == 1 || mAdapter == null) {
                    // The tab the user had chosen is carried into the new adapter; only the first
                    // adapter takes the intent's live flag. For example, a visitor on the live tab
                    // who pulls down still sees lives after the rebuild.
                    boolean live = mAdapter == null ? onlyLive : mAdapter.infolive;
                    mAdapter = new MemberCircleAdapter(CircleHomeActivity.this, memberModel, onlyLive);
                    mAdapter.infolive = live;
                    Recycler_circle.setAdapter(mAdapter);
                } else {
                    mAdapter.addMemberModel(memberModel);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                swipe_layout.setRefreshing(false);
                ToastUtil.showToast(resultsModel.getErrorMsg());
                // A failed pull-up gives back its page number, so the next pull-up asks for the
                // same page: curpage 3 fails and drops to 2, and the next pull-up asks for 3
                // again. The page == curpage test skips this when a pull-down has already reset
                // curpage to 1.
                if (page > 1 && page == curpage) {
                    curpage--;
                }
            }
        });
    }

    /** Follows the member, or stops following when already following. */
    private void focus() {
        // Before the first page loads nothing is known about the member, so the button does
        // nothing yet.
        if (memberModel == null) {
            return;
        }
        // The current is_mutual_focus goes with the request; 1 is the value that the toast below
        // treats as already following.
        new MemberModel().focus_member(ProbjectUtil.getKey(), memberId, memberModel.is_mutual_focus, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object responseObject) {
                hideLoading();
                // memberModel still holds the state from before the request, so 1 here means the
                // member was just unfollowed; loadData then fetches the new state.
                ToastUtil.showToast(memberModel.is_mutual_focus == 1 ? "已取消关注" : "关注成功");
                loadData(1);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /** The follow button, shown to visitors. */
    public void showfocuslayout(boolean show) {
        focuslayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // The label reads memberModel, so it shows "已关注" (following) only after a page answer with
        // is_mutual_focus 1; before any answer it shows "关注".
        focusx.setText(memberModel != null && memberModel.is_mutual_focus == 1 ? "已关注" : "关注");
    }

    /** The live button, shown to the owner. */
    public void showLivelayout(boolean show) {
        goplayer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The new background picked or shot through MemberCircleAdapter's menu. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result handled here updates the adapter's background, so without an adapter there
        // is nothing to do; a cancelled pick is ignored.
        if (resultCode != Activity.RESULT_OK || mAdapter == null) {
            return;
        }
        // A camera shot is read back from photo.jpg at the root of external storage and passed to
        // the adapter's crop step.
        File photo = new File(Environment.getExternalStorageDirectory() + "/photo.jpg");
        if (requestCode == MemberCircleAdapter.CAMERA_WITH_DATA) {
            mAdapter.cropPhoto(Uri.fromFile(photo));
        } else if (requestCode == MemberCircleAdapter.PICK_FROM_FILE && data != null) {
            // Only the first selected path becomes the background.
            ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (paths != null && !paths.isEmpty()) {
                uploadBack(new File(paths.get(0)));
            }
        } else if (requestCode == MemberCircleAdapter.CROP_FROM_CAMERA && data != null) {
            // The crop returns the image itself in the "data" extra. It is written as a JPEG at
            // quality 90 to circle_back.jpg in the cache directory, replacing the previous one,
            // and then uploaded.
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap == null) {
                return;
            }
            File file = new File(getCacheDir(), "circle_back.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // If the file cannot be written, a "picture not saved" toast shows and nothing is
                // uploaded.
                ToastUtil.showToast("图片保存失败");
                return;
            }
            uploadBack(file);
        }
    }

    private void uploadBack(File file) {
        new MemberModel().member_back(ProbjectUtil.getKey(), file, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object responseObject) {
                hideLoading();
                // Page 1 reloads so the header shows the new background.
                loadData(1);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }
}
