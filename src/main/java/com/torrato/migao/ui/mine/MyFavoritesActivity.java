/*
 * Shows the user's favorites as a paged, pull-to-refresh list with three tabs (pets, goods,
 * posts), and offers an edit mode in which rows are selected and then shared or deleted as a
 * batch. The type field records the current tab, and kPage holds the next page to request. getdata
 * fetches that page for that type and appends the result to FavAdapter. Switching tabs replaces
 * the adapter and restarts at page 1. Selection lives in each row model's select flag, and
 * getDeleteid turns the selected rows into a comma-joined id string for both sharing and deleting.
 * A signed-in user pages through the server list; otherwise only the pets tab loads, in one
 * request from locally stored ids.
 */
package com.torrato.migao.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.UmengShareUtils;
import com.torrato.migao.databinding.ActivityMyfavBinding;
import com.torrato.migao.databinding.ItemBbsBinding;
import com.torrato.migao.databinding.ItemFavpetBinding;
import com.torrato.migao.databinding.ItemMarketpetBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.TraceModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.NoteDetailsActivity;
import com.torrato.migao.ui.mine.util.IRecyclerViewAdapter;
import com.torrato.migao.ui.mine.util.OViewHolder;
import com.torrato.migao.ui.mine.util.ObjectViewHolder;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.view.TopToolView;
import com.torrato.migao.ui.selectpet.detail.PetDetailActivity;

import foundation.base.activity.BaseActivity;
import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief  我的收藏
 */
public class MyFavoritesActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * List that ListViewAdapter reads rows from; intiView creates it empty, and the delete button
     * only checks it for null.
     */
    ArrayList<Object> _dataSource;

    /**
     * The adapter attached to the list right now. A tab switch replaces it, and getdata compares a
     * response's adapter against it to drop responses that arrive late.
     */
    FavAdapter _adapter;

    SuperRecyclerView _refreshLayout;


    /**
     * Data binding for the activity layout. Its edit variable is the only edit-mode flag, and
     * every row binding copies it on rebind.
     */
    ActivityMyfavBinding binding;

    //1-萌宠、2-商品、3-帖子
    int type = 1;

    /**
     * Next page to request. Value 1 means a successful response replaces the list instead of
     * extending it. It only advances when a page returns rows, so an empty page leaves it
     * unchanged.
     */
    int kPage = 1;

    /**
     * Read once in intiView and never refreshed, so a sign-in during this activity's life does not
     * switch getdata to the server path.
     */
    boolean islogin;

    /**
     * Starts this screen with no extras; all state comes from its own fields and DatasStore.
     */
    public static void into(Context context) {
        Intent itit = new Intent(context, MyFavoritesActivity.class);
        context.startActivity(itit);
    }

    /**
     * intiView must run before setEdit and getdata, because both rely on the adapter and listeners
     * it installs. Edit mode starts off.
     */
    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("我的收藏");
        registerBack();
        setRightTitle("编辑");
        intiView();
        binding.setEdit(false);
        getdata();
    }


    /**
     * Right-title button handler that toggles edit mode. notifyDataSetChanged rebinds every row so
     * each row binding picks up the new edit flag.
     */
    @Override
    protected void goNext() {
        super.goNext();

        binding.setEdit(!binding.getEdit());

        _adapter.notifyDataSetChanged();

        if (binding.getEdit()) {
            // The select flag of every row is cleared and select-all is unchecked, so edit mode
            // starts with nothing selected.
            for (int i = 0; i < _adapter.getInfos().size(); i++) {
                Object info = _adapter.getInfos().get(i);
                // The instanceof checks let rows of any of the three model kinds be cleared
                // without knowing the current tab.
                if (info instanceof GoodsModel) {
                    ((GoodsModel) info).select = false;
                } else if (info instanceof TraceModel) {
                    ((TraceModel) info).select = false;
                }
            }
            binding.mCbDefault.setChecked(false);
            setRightTitle("完成");
        } else {
            setRightTitle("编辑");
        }

    }

    /**
     * Builds the list, its refresh and load-more hooks, the tabs and the select-all box. It reads
     * binding and _refreshLayout, so onCreateContentView must already have assigned them.
     */
    void intiView() {
        _dataSource = new ArrayList<>();
        _adapter = new FavAdapter();

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_div_5);
        _refreshLayout.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        _refreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh resets kPage to 1, so the response clears the old rows before adding new
        // ones.
        _refreshLayout.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                kPage = 1;
                getdata();
            }
        });

        // Load-more is only registered when signed in, since the local path returns its whole list
        // in one call and has no pages.
        islogin = DatasStore.isLogin();

        if (islogin) {
            _refreshLayout.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            _refreshLayout.setOnMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                    getdata();
                }
            });
        }


        _refreshLayout.setAdapter(_adapter);

        binding.setOnclicklistener(this);

        binding.toolview.addTextTab("宠物");
        binding.toolview.addTextTab("商品");
        binding.toolview.addTextTab("帖子");

        binding.toolview.setCurrentSelect(0);

        // Tab index 0, 1 and 2 maps to type 1, 2 and 3; any other index keeps the previous type. A
        // new adapter is set because onCreateViewHolder picks its layout from type, and the list
        // then builds fresh holders for the new layout. The new adapter also makes any response
        // still in flight for the old tab count as stale in getdata.
        binding.toolview.setItemSelectListener(new TopToolView.OnselectItemListener() {
            @Override
            public void selectItem(int index) {
                switch (index) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type = 3;
                        break;
                }
                _adapter = new FavAdapter();
                _refreshLayout.setAdapter(_adapter);
                kPage = 1;
                getdata();
            }
        });


        // Select-all copies the checkbox state into every row's select flag. Types 1 and 2 hold
        // GoodsModel rows and type 3 holds TraceModel rows, so the cast follows type.
        binding.mCbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While clear is true, this one callback is swallowed and clear is reset, so a
                // checkbox change made in code with clear set leaves the row flags untouched.
                if (clear) {
                    clear = false;
                    return;
                }
                for (int i = 0; i < _adapter.getInfos().size(); i++) {
                    switch (type) {
                        case 1:
                            ((GoodsModel) _adapter.getInfos().get(i)).select = isChecked;
                            _adapter.notifyDataSetChanged();
                            break;
                        case 2:
                            ((GoodsModel) _adapter.getInfos().get(i)).select = isChecked;
                            _adapter.notifyDataSetChanged();
                            break;
                        case 3:
                            ((TraceModel) _adapter.getInfos().get(i)).select = isChecked;
                            _adapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads data by one of three paths. Signed in, it requests page kPage of the current type.
     * Signed out on the pets tab, it sends the locally saved ids and gets the whole list back. On
     * any other signed-out tab it only stops the refresh spinner and leaves the list as it is.
     */
    void getdata() {

        if (islogin) {
            // Captures the adapter that was current when the request started. For example, if the
            // goods tab is opened while page 2 of pets is loading, the pets rows arrive with
            // reqAdapter differing from _adapter and are dropped instead of being cast as goods
            // rows.
            final FavAdapter reqAdapter = _adapter;
            new MemberModel().favorites_list(ProbjectUtil.getKey(), type, kPage, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    // The blocking loading view is only shown for the first page; later pages rely
                    // on the list's own more-progress view.
                    if (kPage == 1) {
                        showLoading();
                    }
                }

                @Override
                public void successful(Object datas) {
                    hideLoading();
                    // Both indicators stop before the stale check, so a dropped response still
                    // stops the spinners.
                    _refreshLayout.setRefreshing(false);
                    _refreshLayout.hideMoreProgress();
                    if (reqAdapter != _adapter) {
                        return;
                    }

                    // Example: a refresh sets kPage to 1, the response clears the list and adds 10
                    // rows, and kPage becomes 2, so the next load-more asks for page 2.
                    if (kPage == 1) {
                        _adapter.clear();
                    }
                    // A null or empty result means there are no more rows. kPage then stays where
                    // it is, and a later load-more asks for the same page again.
                    ArrayList<Object> models = (ArrayList<Object>) datas;
                    if (models != null && models.size() != 0) {
                        _adapter.addInfos(models);
                        _adapter.notifyDataSetChanged();
                        kPage++;
                    }
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    _refreshLayout.setRefreshing(false);
                    _refreshLayout.hideMoreProgress();
                }
            });
        } else if (type == 1) {
            // Ids of favorites saved on the device while signed out. A null value means nothing is
            // saved, so only the refresh spinner is stopped.
            String ids = DatasStore.getLocalCollection();
            if (ids != null) {
                new MemberModel().collect(ids, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object datas) {
                        hideLoading();
                        _refreshLayout.setRefreshing(false);
                        _refreshLayout.hideMoreProgress();
                        // kPage is never advanced on this path, so it stays 1 and each success
                        // replaces the whole list.
                        if (kPage == 1) {
                            _adapter.clear();
                        }
                        _adapter.addInfos((ArrayList<Object>) datas);
                        _adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        _refreshLayout.setRefreshing(false);
                        _refreshLayout.hideMoreProgress();
                    }
                });
            } else {
                _refreshLayout.setRefreshing(false);
            }
        } else {
            _refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Inflates the layout with _containerLayout's parameters but does not attach it, returning the
     * root for the base class. It also stores the binding and the list view that intiView uses
     * next.
     */
    @Override
    protected View onCreateContentView() {

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_myfav, _containerLayout, false);

        _refreshLayout = binding.refresh;

        return binding.getRoot();
    }


    /**
     * When true, the next select-all change is ignored and the flag is reset; see the select-all
     * listener.
     */
    boolean clear;

    /**
     * Row taps are handled by the listeners set in FavAdapter.onBindViewHolder; this callback does
     * nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Built once and reused for every delete. Its confirm handler reads type and getDeleteid()
     * when clicked rather than when built, so reusing it across tab switches acts on the current
     * tab.
     */
    Dialog dialog;

    void showAlert() {
        if (dialog == null) {
            // On confirm, a signed-in user gets a server batch delete followed by a reload. A
            // signed-out user on the pets tab has the ids removed from local storage. On any other
            // tab the dialog only closes.
            dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否删除已选项").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    if (islogin) {

                        // The ids are rebuilt from the rows selected at confirm time.
                        new MemberModel().favorites_batch_del(type, getDeleteid(), new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object datas) {
                                hideLoading(datas + "");
                                binding.setEdit(false);
                                setRightTitle("编辑");
                                // kPage is reset before getdata so the reload replaces the list
                                // and deleted rows disappear.
                                kPage = 1;
                                getdata();
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                // On failure, edit mode and the current selection are kept, so the
                                // user can try again.
                                hideLoading(resultsModel.getErrorMsg() + "");
                            }
                        });
                    } else {
                        if (type == 1) {
                            // The same comma-joined id string used for the server call is passed
                            // to the local store.
                            DatasStore.removeLocalCollection(getDeleteid());
                            showToast("删除成功");
                            binding.setEdit(false);
                            setRightTitle("编辑");
                            kPage = 1;
                            getdata();
                        }
                    }

                }
            }).setNegativeButton("取消", null).create();
        }

        dialog.show();
    }


    /**
     * Handles the share and delete buttons, which are wired through binding.setOnclicklistener in
     * intiView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gogoshare:
                // An empty string from getDeleteid means no row is selected.
                if (getDeleteid().equals("")) {
                    showToast("请选中要分享的宠物/商品/帖子");
                    break;
                }
                // The share helper is chosen by type and receives the same comma-joined ids; any
                // other type does nothing.
                switch (type) {
                    case 1:
                        new UmengShareUtils(this).shareByPets_List(getDeleteid());
                        break;
                    case 2:
                        new UmengShareUtils(this).shareByGoods_List(getDeleteid());
                        break;
                    case 3:
                        new UmengShareUtils(this).shareByNotes_List(getDeleteid());
                        break;
                }
                break;

            case R.id.delete:
                // Only null is checked here. An empty list passes and is then stopped by the
                // empty-selection check below.
                if (_dataSource == null) {
                    showToast("收藏列表为空");
                    break;
                }
                if (getDeleteid().equals("")) {
                    showToast("请选中要删除的宠物/商品/帖子");
                    break;
                }
                showAlert();
                break;
        }
    }

    /**
     * Rebuilt from scratch on every getDeleteid call, so earlier results never carry over.
     */
    StringBuffer deleteid;

    /**
     * Walks the current adapter's rows and joins the ids of the selected ones with commas, with no
     * trailing comma. Types 1 and 2 use goods_id and type 3 uses trace_id. Example: rows 11, 12
     * and 13 with 11 and 13 selected give "11,13"; no selection gives "". The casts assume every
     * row matches type, which holds because a tab switch gives a fresh adapter.
     */
    String getDeleteid() {
        deleteid = new StringBuffer();
        switch (type) {
            case 1:
                for (int i = 0; i < _adapter.getInfos().size(); i++) {
                    if (((GoodsModel) _adapter.getInfos().get(i)).select) {
                        // A comma is added only once the buffer already holds an id, so separators
                        // appear only between ids.
                        if (!deleteid.toString().equals(""))
                            deleteid.append(",");
                        deleteid.append(((GoodsModel) _adapter.getInfos().get(i)).goods_id);
                    }
                }
                break;
            case 2:
                for (int i = 0; i < _adapter.getInfos().size(); i++) {
                    if (((GoodsModel) _adapter.getInfos().get(i)).select) {
                        if (!deleteid.toString().equals(""))
                            deleteid.append(",");
                        deleteid.append(((GoodsModel) _adapter.getInfos().get(i)).goods_id);
                    }
                }
                break;
            case 3:
                for (int i = 0; i < _adapter.getInfos().size(); i++) {
                    if (((TraceModel) _adapter.getInfos().get(i)).select) {
                        if (!deleteid.toString().equals(""))
                            deleteid.append(",");
                        deleteid.append(((TraceModel) _adapter.getInfos().get(i)).trace_id);
                    }
                }
                break;

        }
        return deleteid.toString();
    }

    /**
     * Adapter whose rows live in the base class's info list. The layout is chosen from the
     * activity's type each time a holder is created or bound, so an instance only works for the
     * type that was current when it was made.
     */
    class FavAdapter extends IRecyclerViewAdapter<Object, OViewHolder> {

        @Override
        public OViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Stays null when type is outside 1 to 3.
            OViewHolder viewHolder = null;
            switch (type) {
                case 1:
                    ItemFavpetBinding itembinding = ItemFavpetBinding.bind(inflateContentView(R.layout.item_favpet));
                    ObjectViewHolder<ItemFavpetBinding> obj = new ObjectViewHolder<>(itembinding.getRoot());
                    obj.setBinding(itembinding);
                    viewHolder = new OViewHolder(itembinding.getRoot());
                    viewHolder.setBinding(itembinding);
                    break;

                case 2:
                    ItemMarketpetBinding goodsbinding = ItemMarketpetBinding.bind(inflateContentView(R.layout.item_marketpet));
                    viewHolder = new OViewHolder(goodsbinding.getRoot());
                    viewHolder.setBinding(goodsbinding);

                    break;
                case 3:
                    ItemBbsBinding bbbinding = ItemBbsBinding.bind(inflateContentView(R.layout.item_bbs));
                    ObjectViewHolder<ItemBbsBinding> tot = new ObjectViewHolder<>(bbbinding.getRoot());
                    tot.setBinding(bbbinding);
                    viewHolder = new OViewHolder(bbbinding.getRoot());
                    viewHolder.setBinding(bbbinding);

                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(OViewHolder holder, final int position) {
            // Click handlers index rows by the position captured at bind time. Every data change
            // here goes through notifyDataSetChanged, which rebinds all rows and refreshes these
            // captured positions.
            final int fposition = position;
            switch (type) {
                case 1:
                    final ItemFavpetBinding itembinding = (ItemFavpetBinding) holder.getBinding();

                    itembinding.setPet((GoodsModel) _adapter.getInfos().get(position));

                    // Copied from the activity binding on each bind, so a notify after toggling
                    // edit mode updates every visible row.
                    itembinding.setEdit(binding.getEdit());

                    itembinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In edit mode a tap flips the row's select flag, and the rebind
                            // redraws it. Otherwise the tap opens the detail screen.
                            if (binding.getEdit()) {
                                ((GoodsModel) _adapter.getInfos().get(fposition)).select = !((GoodsModel) _adapter.getInfos().get(fposition)).select;
                                _adapter.notifyDataSetChanged();
                            } else {
                                PetDetailActivity.showDetailActivity(MyFavoritesActivity.this, (GoodsModel) _adapter.getInfos().get(fposition));
                            }
                        }
                    });

                    itembinding.goshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UmengShareUtils(MyFavoritesActivity.this).shareByPets((GoodsModel) _adapter.getInfos().get(fposition));
                        }
                    });
                    break;
                case 2:
                    final ItemMarketpetBinding bindinggoods = (ItemMarketpetBinding) holder.getBinding();

                    bindinggoods.setGoods((GoodsModel) _adapter.getInfos().get(position));

                    bindinggoods.setEdit(binding.getEdit());


                    GoodsModel model = (GoodsModel) _adapter.getInfos().get(position);

                    // Shows the first spec value only. The else branch blanks the text so a reused
                    // holder does not show the previous row's value.
                    if (model.spec_name != null && model.spec_name.size() > 0) {

                        bindinggoods.guige.setText(model.spec_name.get(0).spec_value_name);

                    } else {
                        bindinggoods.guige.setText("");
                    }

                    // Same tap rule as the pet rows: toggle select in edit mode, otherwise open
                    // the detail screen.
                    bindinggoods.getRoot().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (binding.getEdit()) {
                                ((GoodsModel) _adapter.getInfos().get(fposition)).select = !((GoodsModel) _adapter.getInfos().get(fposition)).select;
                                _adapter.notifyDataSetChanged();
                            } else {
                                PetDetailActivity.showDetailActivity(MyFavoritesActivity.this, (GoodsModel) _adapter.getInfos().get(fposition));
                            }
                        }
                    });

                    bindinggoods.goshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UmengShareUtils(MyFavoritesActivity.this).shareByGoods((GoodsModel) _adapter.getInfos().get(fposition));
                        }
                    });

                    break;
                case 3:
                    final ItemBbsBinding bindingbbs = (ItemBbsBinding) holder.getBinding();

                    bindingbbs.setTrace((TraceModel) _adapter.getInfos().get(position));

                    bindingbbs.setEdit(binding.getEdit());

                    TraceModel bbsmodel = (TraceModel) _adapter.getInfos().get(position);

                    // Shows up to three thumbnails. All three are reset to the placeholder first,
                    // so a reused holder never shows old images. For example, two images load into
                    // v1 and v2 while v3 keeps the placeholder.
                    if (bbsmodel.images != null && bbsmodel.images.size() > 0) {

                        bindingbbs.imagelayout.setVisibility(View.VISIBLE);

                        bindingbbs.v1.setImageResource(R.drawable.image_shape);
                        bindingbbs.v2.setImageResource(R.drawable.image_shape);
                        bindingbbs.v3.setImageResource(R.drawable.image_shape);
                        if (bbsmodel.images.size() >= 1)
                            ProbjectUtil.loadImageBBS(bindingbbs.v1, bbsmodel.images.get(0));
                        if (bbsmodel.images.size() >= 2)
                            ProbjectUtil.loadImageBBS(bindingbbs.v2, bbsmodel.images.get(1));
                        if (bbsmodel.images.size() >= 3)
                            ProbjectUtil.loadImageBBS(bindingbbs.v3, bbsmodel.images.get(2));

                    } else {
                        bindingbbs.imagelayout.setVisibility(View.GONE);
                    }


                    bindingbbs.getRoot().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // In edit mode a tap toggles selection; otherwise it opens the post
                            // detail for this trace_id.
                            if (binding.getEdit()) {
                                ((TraceModel) _adapter.getInfos().get(fposition)).select = !((TraceModel) _adapter.getInfos().get(fposition)).select;
                                _adapter.notifyDataSetChanged();
                            } else {
                                NoteDetailsActivity.into(MyFavoritesActivity.this, ((TraceModel) _adapter.getInfos().get(fposition)).trace_id, 0);

                            }
                        }
                    });

                    bindingbbs.goshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UmengShareUtils(MyFavoritesActivity.this).shareByNotes((TraceModel) _adapter.getInfos().get(fposition));
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Builds the same three row layouts as FavAdapter but reads rows from _dataSource through the
     * base class's list. It wraps each binding in ObjectViewHolder.
     */
    protected class ListViewAdapter extends BaseRecyclerAdapter {
        public ListViewAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null when type is outside 1 to 3.
            ObjectViewHolder viewHolder = null;
            switch (type) {
                case 1:
                    ItemFavpetBinding itembinding = ItemFavpetBinding.bind(inflateContentView(R.layout.item_favpet));
                    viewHolder = new ObjectViewHolder<ItemFavpetBinding>(itembinding.getRoot());
                    viewHolder.setBinding(itembinding);

                    break;
                case 2:
                    ItemMarketpetBinding goodsbinding = ItemMarketpetBinding.bind(inflateContentView(R.layout.item_marketpet));
                    viewHolder = new ObjectViewHolder<ItemMarketpetBinding>(goodsbinding.getRoot());
                    viewHolder.setBinding(goodsbinding);

                    break;
                case 3:
                    ItemBbsBinding bbbinding = ItemBbsBinding.bind(inflateContentView(R.layout.item_bbs));
                    viewHolder = new ObjectViewHolder<ItemBbsBinding>(bbbinding.getRoot());
                    viewHolder.setBinding(bbbinding);

                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Taken from the holder when it is bound and used by the click handlers below instead
            // of the bind position.
            final int layoutposition = viewHolder.getLayoutPosition();
            switch (type) {
                case 1:
                    final ItemFavpetBinding itembinding = (ItemFavpetBinding) ((ObjectViewHolder) viewHolder).getBinding();

                    itembinding.setPet((GoodsModel) _dataSource.get(position));

                    itembinding.setEdit(binding.getEdit());

                    itembinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In edit mode a tap flips select on the _dataSource row and rebinds
                            // through _adapter; otherwise it opens the detail screen.
                            if (binding.getEdit()) {
                                ((GoodsModel) _dataSource.get(layoutposition)).select = !((GoodsModel) _dataSource.get(layoutposition)).select;
                                _adapter.notifyDataSetChanged();
                            } else {
                                PetDetailActivity.showDetailActivity(MyFavoritesActivity.this, (GoodsModel) _dataSource.get(layoutposition));
                            }
                        }
                    });

                    itembinding.goshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UmengShareUtils(MyFavoritesActivity.this).shareByPets((GoodsModel) _dataSource.get(layoutposition));
                        }
                    });

                    break;
                case 2:
                    final ItemMarketpetBinding bindinggoods = (ItemMarketpetBinding) ((ObjectViewHolder) viewHolder).getBinding();

                    bindinggoods.setGoods((GoodsModel) _dataSource.get(position));

                    bindinggoods.setEdit(binding.getEdit());


                    GoodsModel model = (GoodsModel) _dataSource.get(position);

                    if (model.spec_name != null && model.spec_name.size() > 0) {
                        bindinggoods.guige.setText(model.spec_name.get(0).spec_value_name);
                    }

                    bindinggoods.getRoot().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (binding.getEdit()) {
                                ((GoodsModel) _dataSource.get(layoutposition)).select = !((GoodsModel) _dataSource.get(layoutposition)).select;
                                _adapter.notifyDataSetChanged();
                            } else {
                                PetDetailActivity.showDetailActivity(MyFavoritesActivity.this, (GoodsModel) _dataSource.get(layoutposition));
                            }
                        }
                    });
                    bindinggoods.goshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UmengShareUtils(MyFavoritesActivity.this).shareByGoods((GoodsModel) _dataSource.get(layoutposition));
                        }
                    });

                    break;
                case 3:
                    final ItemBbsBinding bindingbbs = (ItemBbsBinding) ((ObjectViewHolder) viewHolder).getBinding();

                    bindingbbs.setTrace((TraceModel) _dataSource.get(position));

                    bindingbbs.setEdit(binding.getEdit());

                    TraceModel bbsmodel = (TraceModel) _dataSource.get(position);

                    // Same three-thumbnail rule as in FavAdapter: reset to placeholders, then load
                    // as many as the list holds, up to three.
                    if (bbsmodel.images != null && bbsmodel.images.size() > 0) {

                        bindingbbs.imagelayout.setVisibility(View.VISIBLE);

                        bindingbbs.v1.setImageResource(R.drawable.image_shape);
                        bindingbbs.v2.setImageResource(R.drawable.image_shape);
                        bindingbbs.v3.setImageResource(R.drawable.image_shape);
                        if (bbsmodel.images.size() >= 1)
                            ProbjectUtil.loadImageBBS(bindingbbs.v1, bbsmodel.images.get(0));
                        if (bbsmodel.images.size() >= 2)
                            ProbjectUtil.loadImageBBS(bindingbbs.v2, bbsmodel.images.get(1));
                        if (bbsmodel.images.size() >= 3)
                            ProbjectUtil.loadImageBBS(bindingbbs.v3, bbsmodel.images.get(2));

                    } else {
                        bindingbbs.imagelayout.setVisibility(View.GONE);
                    }

                    bindingbbs.getRoot().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (binding.getEdit()) {
                                ((TraceModel) _dataSource.get(layoutposition)).select = !((TraceModel) _dataSource.get(layoutposition)).select;
                                _adapter.notifyDataSetChanged();
                            } else {
                                NoteDetailsActivity.into(MyFavoritesActivity.this, ((TraceModel) _dataSource.get(layoutposition)).trace_id, 0);

                            }
                        }
                    });
                    bindingbbs.goshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UmengShareUtils(MyFavoritesActivity.this).shareByNotes((TraceModel) _dataSource.get(layoutposition));
                        }
                    });
                    break;
            }
        }

        /**
         * Every row reports the same view type, so any holder can be reused at any position, and
         * the layout depends only on type.
         */
        @Override
        public int getItemViewType(int position) {
            return 2;
        }
    }
}
