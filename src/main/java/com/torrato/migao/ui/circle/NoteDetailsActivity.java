/*
 * Shows one note with its author, text, image grid, favourite, like and comment counters and a
 * paged comment list, and lets the user comment, reply, favourite, like, delete or share it. The
 * note id arrives as an Intent extra. onPostInject rejects id 0; otherwise initView sets up the
 * lists and swipe refresh, and initData loads the header through getNoteHeadInfo and the comments
 * through getCommentList. The header callback stores mTraceModel, which setNoteHeadInfo renders
 * and which the counter, delete and share actions read afterwards. popEditeText, the send button
 * and the paging callbacks share the comment state: target comment id, reply flag and page number.
 */
package com.torrato.migao.ui.circle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.UmengShareUtils;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.TraceModel;
import com.torrato.migao.ui.circle.adapter.NineImageViewAdapter;
import com.torrato.migao.ui.circle.adapter.NoteDetailsAdapter;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.glide.CropCircleTransformation;
import foundation.notification.NotificationCenter;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.recyclerView.GridSpaceItemDecoration;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/*************************************
 * 功能说明 :  笔记详情
 **************************************/
public class NoteDetailsActivity extends BaseActivity {
    @BindView(R.id.swipe_layout)
    SuperSwipeRefreshLayout swipe_layout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.photo_iv)
    ImageView photo_iv;
    @BindView(R.id.nickname_tv)
    TextView nickname_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.delete_iv)
    ImageView delete_iv;
    @BindView(R.id.content_etv)
    TextView content_etv;
    @BindView(R.id.grid_rv)
    RecyclerView grid_rv;
    @BindView(R.id.collect_check_ll)
    LinearLayout collect_check_ll;
    @BindView(R.id.collect_iv)
    ImageView collect_iv;
    @BindView(R.id.collect_num_tv)
    TextView collect_num_tv;
    @BindView(R.id.like_check_ll)
    LinearLayout like_check_ll;
    @BindView(R.id.like_iv)
    ImageView like_iv;
    @BindView(R.id.like_num_tv)
    TextView like_num_tv;
    @BindView(R.id.comment_check_ll)
    LinearLayout comment_check_ll;
    @BindView(R.id.comment_iv)
    ImageView comment_iv;
    @BindView(R.id.comment_num_tv)
    TextView comment_num_tv;
    @BindView(R.id.recycler_view)
    EmptyRecyclerView recycler_view;
    @BindView(R.id.comment_et)
    EditText comment_et;
    @BindView(R.id.comment_cardView)
    LinearLayout comment_cardView;
    @BindView(R.id.send_btn)
    Button send_btn;
    /**
     * Null until the first header response. The click handlers created in setNoteHeadInfo, goNext
     * and the avatar click all read it.
     */
    private TraceModel mTraceModel;
    private NoteDetailsAdapter noteDetailsAdapter;

    private int mTrace_id;//笔记id
    private static final String EXTRA_TRACE_ID = "extra_trace_id";//传递笔记id给下一个activity

    private int sendComment_trace_id;//发表评论是笔记id
    /**
     * 0 when the comment is not a reply. Set by popEditeText and reset to 0 after a successful
     * post.
     */
    private int sendComment_comment_id;//发表评论是评论id
    private boolean isAT;//是否回复别人

    /**
     * Page of comments last requested. Top refresh resets it to 1, bottom refresh advances it, and
     * a failed later page rolls it back.
     */
    private int curPager = 1;//默认页数
    private static final String IS_MESSAGE = "is_message";
    /**
     * Passed unchanged to note_details; into takes it from the caller.
     */
    private int isMessage;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_notedetail);
    }

    @Override
    protected void onPostInject() {

        // getIntExtra yields 0 when the extra is missing, so 0 doubles as "no id" and the screen
        // closes instead of loading.
        mTrace_id = getIntent().getIntExtra(EXTRA_TRACE_ID, 0);
        isMessage = getIntent().getIntExtra(IS_MESSAGE, 0);
        if (mTrace_id == 0) {
            ToastUtil.showToast("未获取到笔记id, 请重试");
            finish();
        } else {
            initView();
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results of share screens it launched, as the
        // share flow in goNext needs.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void initView() {
        registerBack();
        setTitle("芈语详情");
        setRightImage(R.drawable.icon_shareshop);

        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the comment list scrolls with the surrounding
        // NestedScrollView instead of on its own.
        recycler_view.setNestedScrollingEnabled(false);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_3);
        grid_rv.addItemDecoration(new GridSpaceItemDecoration(3, spacingInPixels, false));

        noteDetailsAdapter = new NoteDetailsAdapter(this);
        recycler_view.setAdapter(noteDetailsAdapter);
        // Reply taps in the comment list go through popEditeText with the replied comment's author
        // and ids.
        noteDetailsAdapter.setOnclickComment(new NoteDetailsAdapter.OnClickComment() {
            @Override
            public void onClick(String nick_name, int trace_id, int common_id) {
                popEditeText(nick_name, trace_id, common_id);
            }
        });

        swipe_layout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipe_layout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // A top pull reloads the header and comment page 1, while a bottom pull only
                // fetches the next comment page. Example: after pages 1 and 2 are loaded, a bottom
                // pull sets curPager to 3 and requests page 3.
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    curPager = 1;
                    initData();
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    curPager++;
                    getCommentList();
                }
            }
        });

    }

    /**
     * 判断键盘当前是显示还是隐藏
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Any gap between the decor view's height and the visible frame's bottom counts as a shown
        // keyboard. For example, height 1920 with bottom 1100 leaves a gap of 820 and returns
        // true.
        return screenHeight - rect.bottom != 0;
    }

    /**
     * Called on first load, on top refresh and after a comment is posted. curPager must already be
     * 1 so that getCommentList replaces the list rather than appending to it.
     */
    private void initData() {
        getNoteHeadInfo();
        getCommentList();
    }

    /**
     * 查看笔记详情
     */
    private void getNoteHeadInfo() {
        new MemberModel().note_details(mTrace_id, isMessage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object data) {
                // Clearing the input here means a header reload, such as the one after posting,
                // also empties any draft.
                comment_et.setText("");
                mTraceModel = (TraceModel) data;
                setNoteHeadInfo();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * 笔记评论列表
     */
    private void getCommentList() {
        new MemberModel().note_comment(mTrace_id, curPager, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                // Page 1 replaces the adapter's comments, so a refresh does not duplicate them.
                // Later pages are appended.
                if (1 == curPager) {
                    noteDetailsAdapter.setCommentList((ArrayList) data);
                } else {
                    noteDetailsAdapter.addCommentList((ArrayList) data);
                }
                hideLoading();
                // Stops the swipe spinner for both directions, since both refresh paths end in
                // this request.
                swipe_layout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                swipe_layout.setRefreshing(false);
                // Undoes the bottom pull's increment, so the next pull asks for the same page
                // again. Page 1 is never lowered to 0.
                if (1 < curPager) {
                    curPager--;
                }
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });

    }

    private void setNoteHeadInfo() {
        //头像
        Glide.with(this).load(mTraceModel.member_avatar).bitmapTransform(new CropCircleTransformation(this)).into(photo_iv);
        nickname_tv.setText(mTraceModel.member_nick);
        time_tv.setText(mTraceModel.time);
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the header does not
        // shift when is_mi is not 1.
        delete_iv.setVisibility(1 == mTraceModel.is_mi ? View.VISIBLE : View.INVISIBLE);
        content_etv.setText(mTraceModel.trace_content);


        // A null or empty image list leaves the grid untouched.
        if (mTraceModel.images != null && !mTraceModel.images.isEmpty()) {
            // Column count comes from getColumns: 4 images give 2 columns (two rows of two), and 5
            // give 3.
            grid_rv.setLayoutManager(new GridLayoutManager(this, getColumns(mTraceModel.images.size())));
            grid_rv.setAdapter(new NineImageViewAdapter(this, mTraceModel.images));
        }

        collect_iv.setSelected(1 == mTraceModel.is_fav);
        setText(collect_num_tv, mTraceModel.trace_collect);
        like_iv.setSelected(1 == mTraceModel.is_like);
        setText(like_num_tv, mTraceModel.trace_like);
        setText(comment_num_tv, mTraceModel.trace_commentcount);

        // Listeners are reassigned on every header load, replacing the previous ones. They read
        // mTraceModel at click time, so they see counter changes made by the toggles.
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mContext)
                        .setMessage("确认删除?")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // This dialog passes 3 with state 0 and the note id for deletion.
                                // On success it posts notificAdapterChanges for any observer of
                                // that name before the screen closes.
                                new MemberModel().post_collect(3, 0, mTraceModel.trace_id, new BaseModel.BaseModelIB() {
                                    @Override
                                    public void StartOp() {
                                        showLoading();
                                    }

                                    @Override
                                    public void successful(Object data) {
                                        hideLoading();
                                        ToastUtil.showToast("删除成功");
                                        NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
                                        finish();
                                    }

                                    @Override
                                    public void failed(ResultsModel resultsModel) {
                                        hideLoading();
                                        ToastUtil.showToast(resultsModel.getErrorMsg());
                                    }
                                });
                            }
                        }).setNegativeButton("取消", null).show();

            }
        });

        collect_check_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When is_mi is 1 the tap opens the favourites list instead of toggling, and only
                // when the count is positive.
                if (1 == mTraceModel.is_mi) {
                    if (mTraceModel.trace_collect > 0) {
                        CirclecollectActivity.into(mContext, mTraceModel.trace_id);
                    } else {
                        ToastUtil.showToast("收藏列表为空");
                    }
                } else {
                    new MemberModel().post_collect(1, mTraceModel.is_fav, mTraceModel.trace_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object data) {
                            // The new state is the inverse of the icon's current selection, not a
                            // value read from the response, and the counters change locally.
                            // Example: is_fav 0 with 5 favourites becomes is_fav 1 with 6 shown.
                            boolean selected = false;
                            if (!collect_iv.isSelected()) {
                                selected = true;
                            }
                            collect_iv.setSelected(selected);
                            if (selected) {
                                mTraceModel.is_fav = 1;
                                mTraceModel.trace_collect++;
                            } else {
                                mTraceModel.is_fav = 0;
                                mTraceModel.trace_collect--;
                            }
                            setText(collect_num_tv, mTraceModel.trace_collect);
                            hideLoading();
                            ToastUtil.showToast(selected ? "收藏成功" : "取消收藏");
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }
                    });
                }
            }
        });

        like_check_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the favourite handler: is_mi 1 opens the like list, otherwise the like
                // state toggles.
                if (1 == mTraceModel.is_mi) {
                    if (mTraceModel.trace_like > 0) {
                        CirclelikeActivity.into(mContext, mTraceModel.trace_id);
                    } else {
                        ToastUtil.showToast("点赞列表为空");
                    }
                } else {
                    new MemberModel().post_collect(2, mTraceModel.is_like, mTraceModel.trace_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object data) {
                            // Same inversion as for favourites: is_like 1 with 10 likes becomes
                            // is_like 0 with 9 shown and the toast "已取消".
                            boolean selected = false;
                            if (!like_iv.isSelected()) {
                                selected = true;
                            }
                            like_iv.setSelected(selected);
                            if (selected) {//点赞
                                mTraceModel.is_like = 1;
                                mTraceModel.trace_like++;
                            } else {//取消点赞
                                mTraceModel.is_like = 0;
                                mTraceModel.trace_like--;
                            }
                            setText(like_num_tv, mTraceModel.trace_like);
                            hideLoading();
                            ToastUtil.showToast(selected ? "点赞成功" : "已取消");
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }
                    });
                }
            }
        });

        comment_check_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty nickname and comment id 0 prepare a top-level comment on the note
                // rather than a reply.
                popEditeText("", mTraceModel.trace_id, 0);
            }
        });

    }

    /**
     * 准备评论输入框, 回复他人时预填"@昵称 "
     */
    public void popEditeText(String nick_name, int trace_id, int comment_id) {

        // A non-empty nickname switches to reply mode and prefills "@nickname ", so nick Tom gives
        // "@Tom " with isAT true. The ids are kept for the send button.
        if (!TextUtils.isEmpty(nick_name)) {
            isAT = true;
            comment_et.setText("@" + nick_name + " ");
        } else {
            isAT = false;
            comment_et.setText("");
        }
        this.sendComment_trace_id = trace_id;
        this.sendComment_comment_id = comment_id;
        // Places the cursor after the prefill so typed text follows the @nickname.
        comment_et.setSelection(comment_et.getText().length());
    }

    private void setText(TextView textView, int num) {
        // Counts above 9999 are capped in the display only: 12000 shows as 9999+, and 9999 shows
        // as 9999.
        if (9999 < num) {
            textView.setText("9999+");
        } else {
            textView.setText(num + "");
        }
    }

    private int getColumns(int size) {
        // 1, 2 and 4 images use 2 columns, so four images form a 2x2 block. Every other count,
        // such as 3, 5 or 9, uses 3 columns.
        if ((1 == size) || (2 == size) || (4 == size)) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * is_message is forwarded to note_details; MsgActivity passes 0.
     */
    public static void into(Context context, int trace_id, int is_message) {
        Intent intent = new Intent(context, NoteDetailsActivity.class);
        intent.putExtra(EXTRA_TRACE_ID, trace_id);
        intent.putExtra(IS_MESSAGE, is_message);
        context.startActivity(intent);
    }

    @Override
    protected void goNext() {
        // Shares the loaded note through UmengShareUtils. Share results come back through
        // onActivityResult.
        new UmengShareUtils(this).shareByNotes(mTraceModel);
    }

    @OnClick({R.id.photo_iv, R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                // The text is trimmed before the check, so a comment of only spaces is rejected
                // with a toast.
                String new_comment = comment_et.getText().toString().trim();
                if (TextUtils.isEmpty(new_comment)) {
                    ToastUtil.showToast("请输入评论内容");
                    return;
                } else {
                    // In reply mode the @nickname part is dropped by cutting at the first space.
                    // "@Tom hi" has its first space at index 4, so " hi" is sent. The check
                    // replyPrefixEnd > 0 skips the cut when the text has no space and indexOf
                    // returns -1.
                    int replyPrefixEnd = new_comment.indexOf(" ");
                    if (isAT && replyPrefixEnd > 0) {
                        new_comment = new_comment.substring(replyPrefixEnd, new_comment.length());
                    }
                    // The reply target is sendComment_comment_id, which is 0 for a top-level
                    // comment.
                    new MemberModel().post_reply(mTrace_id, sendComment_comment_id, new_comment, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object data) {
                            // Resets to top-level mode and page 1 before initData, so the reload
                            // replaces the list and the header callback clears the input.
                            isAT = false;
                            sendComment_comment_id = 0;
                            curPager = 1;
                            initData();
                            ToastUtil.showToast("评论成功");
                            hideLoading();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }
                    });
                }
                break;
            case R.id.photo_iv:
                // mTraceModel is null until the header loads, so avatar taps before that do
                // nothing.
                if (mTraceModel != null) {
                    CircleHomeActivity.into(NoteDetailsActivity.this, mTraceModel.trace_memberid);
                }
                break;
            default:
                break;
        }
    }
}
