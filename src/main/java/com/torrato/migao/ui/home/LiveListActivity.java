/*
 * Activity that shows live streams in a grid, under category tabs loaded from the server. The
 * injection hook sets up the binding and then fetches the categories. On success a local "关注" tab
 * with id 0 is put first, the tab bar is filled, tab 0 is selected and its first page is
 * requested. Tab changes, search submits and search cancels reset kPage to 1 and refetch through
 * getdata. Tapping a stream asks for its details and opens the player, with a confirmation dialog
 * first off wifi. liveModels stays null until the categories arrive, so the list is not fetched
 * before then.
 */
package com.torrato.migao.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityLiveBinding;
import com.torrato.migao.databinding.ItemLivelistBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.LiveModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.circle.CircleHomeActivity;
import com.torrato.migao.ui.mine.util.ObjectViewHolder;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.view.TopToolView;
import com.torrato.migao.ui.video.player.PlayerActivity;

import foundation.base.activity.BaseRecyclerViewActivity;
import foundation.util.NetWorkUtils;

import java.util.ArrayList;

public class LiveListActivity extends BaseRecyclerViewActivity<LiveModel> implements AdapterView.OnItemClickListener, View.OnClickListener, TextView.OnEditorActionListener
{

    /**
     * Data-binding object for the layout; holds the tab bar, search field, refresh layout and the
     * insearch flag.
     */
    ActivityLiveBinding binding;
    /**
     * Tab categories, in tab order; index i here is tab i in toolview. Null until get_live_class
     * succeeds.
     */
    ArrayList<LiveModel> liveModels;

    @Override
    protected void onPostInject()
    {
        super.onPostInject();
        intiView();
    }

    /**
     * Puts the local "关注" tab (class_id 0) in front of the server categories and adds one text tab
     * per entry, so server [A, B] gives tabs "关注", "A", "B". It changes the list in place, so a
     * second call would add a second "关注" and repeat the tabs.
     */
    void initClass()
    {
        LiveModel liveModel = new LiveModel();
        liveModel.class_name = "关注";
        liveModel.class_id = 0;
        if (liveModels != null)
        {
            liveModels.add(0, liveModel);
            for (int i = 0; i < liveModels.size(); i++)
            {
                binding.toolview.addTextTab(liveModels.get(i).class_name);
            }
            // After the insert the list holds at least one entry, so tab 0 is selected and page
            // data for it is requested right away.
            if (liveModels.size() > 0)
            {
                binding.toolview.setCurrentSelect(0);
                getdata();
            }
        }
    }

    /**
     * Fetches the tab categories; the result is cast to ArrayList<LiveModel>. On failure the error
     * is shown and liveModels stays null, which blocks loadListData, search and cancel from
     * fetching.
     */
    void getLiveClass()
    {
        new MemberModel().get_live_class(ProbjectUtil.getKey(), 0, new BaseModel.BaseModelIB()
        {
            @Override
            public void StartOp()
            {

            }

            @Override
            public void successful(Object o)
            {
                hideLoading();
                liveModels = (ArrayList<LiveModel>) o;
                initClass();
            }

            @Override
            public void failed(ResultsModel resultsModel)
            {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Search mode starts off. This activity handles the editor action of the search field and the
     * bound clicks. Picking a tab starts again from page 1.
     */
    void intiView()
    {
        binding.setInsearch(false);
        binding.content.setOnEditorActionListener(this);
        binding.setOnclicklistener(this);
        binding.toolview.setItemSelectListener(new TopToolView.OnselectItemListener()
        {

            @Override
            public void selectItem(int index)
            {
                kPage = 1;
                getdata();
            }
        });
        binding.toolview.setSelectColor(R.color.black);
        binding.toolview.setUnselectcolor(0xff8e6c22);
        binding.toolview.setTextPadding(40);
        getLiveClass();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Reloads the list through the base class each time the activity returns from being
        // stopped.
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Reloads the list when a running instance is started again with a new intent.
        loadData();
    }

    /**
     * Requests page kPage for the selected tab. It sends the tab's class_id, a flag that is 1 only
     * for the "关注" tab, and the search text only while in search mode. For example, tab 0 sends id
     * 0 with flag 1, and tab "A" sends A's id with flag 0. liveModels must be non-null, and the
     * current tab index must be inside it.
     */
    void getdata()
    {
        new MemberModel().get_live_list(ProbjectUtil.getKey(), liveModels.get(binding.toolview.getCurrentindex()).class_id,
                liveModels.get(binding.toolview.getCurrentindex()).class_name.equals("关注") ? 1 : 0,
                binding.getInsearch() ? binding.content.getText().toString() : "", kPage, new BaseModel.BaseModelIB()
                {
                    @Override
                    public void StartOp()
                    {

                    }

                    @Override
                    public void successful(Object o)
                    {
                        hideLoading();
                        // Hands the page of results to the base list, which decides how it joins
                        // the rows already shown.
                        loadDataFinish((ArrayList) o);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel)
                    {
                        hideLoading(resultsModel.getErrorMsg());
                    }
                });
    }

    @Override
    protected boolean getSortType()
    {
        return false;
    }

    @Override
    protected int getSpanCount()
    {
        return 2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }

    @Override
    protected View onCreateContentView()
    {
        // Inflated without attaching to _containerLayout; the base class's _refreshLayout and
        // mRecyclerView must be taken from this binding before the base uses them.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_live, _containerLayout, false);
        _refreshLayout = binding.refresh;
        mRecyclerView = _refreshLayout.getRecyclerView();
        return binding.getRoot();
    }

    public static void into(Context context)
    {
        Intent intent = new Intent(context, LiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View emptyView()
    {
        return inflateContentView(R.layout.empty_normal);
    }

    /**
     * The base list's load hook; it does nothing until categories exist, because getdata indexes
     * liveModels.
     */
    @Override
    public void loadListData()
    {
        if (liveModels != null)
            getdata();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType)
    {
        // Each holder keeps its own item binding, so BindViewHolder can set the model and reach
        // headimgview without looking up views.
        ItemLivelistBinding itembinding = ItemLivelistBinding.bind(inflateContentView(R.layout.item_livelist));
        ObjectViewHolder<ItemLivelistBinding> holder = new ObjectViewHolder(itembinding.getRoot());
        holder.setBinding(itembinding);
        return holder;
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int viewType, int position, Object data)
    {
        ObjectViewHolder<ItemLivelistBinding> objectViewHolder = (ObjectViewHolder<ItemLivelistBinding>) holder;
        LiveModel livedata = (LiveModel) data;
        objectViewHolder.getBinding().setLivemodel(livedata);
        // Tapping the row opens the stream; a network type name other than "wifi" goes through the
        // confirmation dialog first.
        objectViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                System.out.println(livedata.live_state + "   " + livedata.live_url + "    " + livedata.live_push_url + "    " + livedata.live_rtmp_url);
                if (NetWorkUtils.getNetworkTypeName(LiveListActivity.this) != "wifi")
                {
                    showNetworkAlert(livedata);
                } else
                {
                    Looklook(livedata.live_state, livedata.live_id);
                }
            }
        });
        // Tapping the avatar opens the streamer's circle page instead of the stream.
        objectViewHolder.getBinding().headimgview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                CircleHomeActivity.into(LiveListActivity.this, livedata.live_memberid, true);
            }
        });
    }

    /**
     * The stream from the latest alert; the reused dialog reads it on confirm, so it plays the
     * stream tapped last.
     */
    LiveModel infobean;
    /**
     * Built once on first use, then shown again for later taps.
     */
    Dialog newtworkdialog;

    void showNetworkAlert(LiveModel tliveModel)
    {
        infobean = tliveModel;
        if (newtworkdialog == null)
            newtworkdialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("当前不是wifi网络，确定要观看吗").setPositiveButton("确定", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    newtworkdialog.dismiss();
                    Looklook(infobean.live_state, infobean.live_id);
                }
            }).setNegativeButton("取消", null).create();
        newtworkdialog.show();
    }

    /**
     * Gets fresh stream details, then opens PlayerActivity. A type of 1 plays live_rtmp_url, and
     * any other value plays live_url. The player also gets an empty TITLE, decode_type 1 and the
     * full model.
     */
    void Looklook(final int type, int id)
    {
        new MemberModel().live_show(ProbjectUtil.getKey(), id, new BaseModel.BaseModelIB()
        {
            @Override
            public void StartOp()
            {
                showLoading();
            }

            @Override
            public void successful(Object o)
            {
                hideLoading();
                LiveModel livedata = (LiveModel) o;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "");
                bundle.putString("URI", type == 1 ? livedata.live_rtmp_url : livedata.live_url);
                bundle.putInt("decode_type", 1);
                intent.putExtras(bundle);
                intent.putExtra("liveModel", livedata);
                intent.setClass(LiveListActivity.this, PlayerActivity.class);
                startActivity(intent);
            }

            @Override
            public void failed(ResultsModel resultsModel)
            {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        // Handles back, entering search, cancelling search and starting a broadcast. Cancel leaves
        // search mode and reloads page 1 without the search text.
        switch (view.getId())
        {
            case R.id.nav_bar_back:
                finish();
                break;
            case R.id.iv_left_image:
                binding.setInsearch(true);
                break;
            case R.id.cancel:
                binding.setInsearch(false);
                kPage = 1;
                if (liveModels != null)
                    getdata();
                break;
            case R.id.fqzb:
                // A broadcast uses the current tab's class_id, so from the "关注" tab it sends 0.
                if (liveModels == null || liveModels.size() == 0)
                    showToast("直播类型不存在");
                else
                    SendLiveActivity.into(this, liveModels.get(binding.toolview.getCurrentindex()).class_id);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
    {
        // Any editor action on the search field starts the search from page 1; returning true
        // consumes the event.
        kPage = 1;
        if (liveModels != null)
            getdata();
        return true;
    }
}
