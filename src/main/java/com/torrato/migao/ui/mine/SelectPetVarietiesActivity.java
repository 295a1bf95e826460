/*
 * Lets the user pick either a goods class or one attribute value under a class, and returns the
 * pick to the caller through setResult. The mode comes in as the name of a SelectType constant.
 * The class list either comes in the intent or is fetched through MemberModel.attr_info. setData
 * turns the list into rows for the mode. onItemClick either finishes with name and id extras or,
 * in add_pet mode, moves on to that class's values on the same screen. filterData narrows the
 * value rows as the user searches.
 */
package com.torrato.migao.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivitySelectpetvarietiesBinding;
import com.torrato.migao.databinding.ItemSelectpetvBinding;
import com.torrato.migao.model.AttributeModel;
import com.torrato.migao.model.AttributeValueModel;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsClassModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.IViewDataAdapter;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPetVarietiesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ActivitySelectpetvarietiesBinding binding;
    String type = "gc_name";
    public static final int SELECT_REQUESTCODE = 11;
    public static final int SELECT_REQUESTCODE_LEIXING = 12;
    public static final int SELECT_REQUESTCODE_PINZHONG = 13;
    public static final int SELECT_REQUESTCODE_TIXIN = 14;
    /**
     * Wrapper the caller may pass in; when it is null the screen loads the classes itself in
     * getdata.
     */
    GoodsClassModelList goodsClassModellist;
    yijiPettypeAdapter yijiadapter;

    PinzhongPettypeAdapter erjiadapter;
    List<GoodsClassModel> goodsClassModels;
    /**
     * Index into goodsClassModels of the class whose type_list supplies the value rows. It comes
     * from the intent or is set by an add_pet click.
     */
    int leixinpostion;
    /**
     * Mode that drives setData and onItemClick. Only add_pet changes it after start, switching it
     * to type_list.
     */
    SelectType thistype = SelectType.gc_name;
    List<AttributeModel> attributeModels;
    /**
     * Flattened value rows that the search filters. Each value-mode build replaces it.
     */
    List<AttributeValueModel> attributeValueModels;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("选择品种");
        registerBack();
        // valueOf throws if the "type" extra is missing or is not a SelectType constant name, so
        // callers should start this screen through into.
        thistype = SelectType.valueOf(getIntent().getStringExtra("type"));
        leixinpostion = getIntent().getIntExtra("leixinpostion", 0);
        goodsClassModellist = (GoodsClassModelList) getIntent().getSerializableExtra("goodsClassModelList");
        // Without a passed list, rows appear only once the request succeeds; otherwise setData
        // runs at once.
        if (goodsClassModellist == null) {
            getdata();
        } else {
            goodsClassModels = goodsClassModellist.goodsClassModels;
            setData();
        }
        binding.listview.setOnItemClickListener(this);
        //注册软键盘搜索监听
        binding.content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //按下回车键时要执行的代码
                filterData(v.getText().toString());
                // Returning false leaves the editor action unconsumed, so the view's default
                // handling still runs after the filter.
                return false;
            }
        });
    }

    /**
     * Fills the list for the current mode. gc_name and add_pet show the classes themselves.
     * type_list shows values of attr_type 1 plus the search bar. Every other mode shows values of
     * attr_type 2.
     */
    void setData() {
        System.out.println(thistype.name());
        if ("gc_name".equals(thistype.name())) {
            yijiadapter = new yijiPettypeAdapter();
            yijiadapter.addInfos(goodsClassModels);
            binding.listview.setAdapter(yijiadapter);
        } else if ("type_list".equals(thistype.name())) {
            // leixinpostion must be a valid index into goodsClassModels, or get throws.
            ArrayList<AttributeModel> the = goodsClassModels.get(leixinpostion).type_list;
            attributeModels = new ArrayList<>();
            attributeValueModels = new ArrayList<>();
            for (int i = 0; i < the.size(); i++) {
                if (the.get(i).attr_type == 1) {
                    attributeModels.add(the.get(i));
                }
            }
            // Flattens attribute, then value group, then value_id entries, keeping their order.
            // For example, one attribute with groups of 3 and 2 values gives 5 rows.
            for (int i = 0; i < attributeModels.size(); i++) {
                for (int j = 0; j < attributeModels.get(i).attribute_value_list.size(); j++) {
                    for (int k = 0; k < attributeModels.get(i).attribute_value_list.get(j).value_id.size(); k++) {
                        attributeValueModels.add(attributeModels.get(i).attribute_value_list.get(j).value_id.get(k));
                    }
                }
            }
            erjiadapter = new PinzhongPettypeAdapter();
            erjiadapter.addInfos(attributeValueModels);
            binding.listview.setAdapter(erjiadapter);
            // The search bar appears only in the attr_type 1 modes; this branch and the add_pet
            // click are the only places that show it.
            binding.searchlayout.setVisibility(View.VISIBLE);
        } else if ("add_pet".equals(thistype.name())) {
            yijiadapter = new yijiPettypeAdapter();
            yijiadapter.addInfos(goodsClassModels);
            binding.listview.setAdapter(yijiadapter);
        } else {
            // Covers type_list2 and attribute_value_list: the same flattening, but it keeps
            // attributes with attr_type 2 and leaves the search bar hidden.
            ArrayList<AttributeModel> the = goodsClassModels.get(leixinpostion).type_list;
            attributeModels = new ArrayList<>();
            attributeValueModels = new ArrayList<>();
            for (int i = 0; i < the.size(); i++) {
                if (the.get(i).attr_type == 2) {
                    attributeModels.add(the.get(i));
                }
            }
            for (int i = 0; i < attributeModels.size(); i++) {
                for (int j = 0; j < attributeModels.get(i).attribute_value_list.size(); j++) {
                    for (int k = 0; k < attributeModels.get(i).attribute_value_list.get(j).value_id.size(); k++) {
                        attributeValueModels.add(attributeModels.get(i).attribute_value_list.get(j).value_id.get(k));
                    }
                }
            }
            erjiadapter = new PinzhongPettypeAdapter();
            erjiadapter.addInfos(attributeValueModels);
            binding.listview.setAdapter(erjiadapter);
        }
    }

    /**
     * Fetches the class list for this screen. The callback shows and hides the loading state
     * around the request.
     */
    void getdata() {
        final MemberModel memberModel = new MemberModel();
        memberModel.attr_info(ProbjectUtil.getKey(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // The success payload is taken to be the class list. A null payload leaves the
                // list empty.
                goodsClassModels = (ArrayList<GoodsClassModel>) o;
                if (goodsClassModels != null) {
                    setData();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_selectpetvarieties, _containerLayout, false);
        return binding.getRoot();
    }

    /**
     * position indexes whatever the adapter holds now, so after a search it refers to the filtered
     * rows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns the class name and gc_id, plus its index as leixinpostion, so a caller can
        // reopen this screen in a value mode for that class.
        if ("gc_name".equals(thistype.name())) {
            Intent intent = new Intent();
            intent.putExtra("name", ((GoodsClassModel) yijiadapter.getItem(position)).gc_name);
            intent.putExtra("id", ((GoodsClassModel) yijiadapter.getItem(position)).gc_id);
            intent.putExtra("leixinpostion", position);
            setResult(RESULT_OK, intent);
            finish();
        } else if ("type_list".equals(thistype.name())) {
            // Value picks return the value's name, attr_value_id as "id", and the owning attr_id
            // as "id_m".
            Intent intent = new Intent();
            intent.putExtra("name", ((AttributeValueModel) erjiadapter.getItem(position)).attr_value_name);
            intent.putExtra("id", ((AttributeValueModel) erjiadapter.getItem(position)).attr_value_id);
            intent.putExtra("id_m", ((AttributeValueModel) erjiadapter.getItem(position)).attr_id);
            setResult(RESULT_OK, intent);
            finish();
        } else if ("add_pet".equals(thistype.name())) {
            // Stays open: it switches to type_list for the clicked class and rebuilds the rows as
            // setData does, so the next click returns a value.
            thistype = SelectType.type_list;
            leixinpostion = position;
            ArrayList<AttributeModel> the = goodsClassModels.get(leixinpostion).type_list;
            attributeValueModels = new ArrayList<>();
            attributeModels = new ArrayList<>();
            for (int i = 0; i < the.size(); i++) {
                if (the.get(i).attr_type == 1) {
                    attributeModels.add(the.get(i));
                }
            }
            for (int i = 0; i < attributeModels.size(); i++) {
                for (int j = 0; j < attributeModels.get(i).attribute_value_list.size(); j++) {
                    for (int k = 0; k < attributeModels.get(i).attribute_value_list.get(j).value_id.size(); k++) {
                        attributeValueModels.add(attributeModels.get(i).attribute_value_list.get(j).value_id.get(k));
                    }
                }
            }
            erjiadapter = new PinzhongPettypeAdapter();
            erjiadapter.addInfos(attributeValueModels);
            binding.listview.setAdapter(erjiadapter);
            binding.searchlayout.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", ((AttributeValueModel) erjiadapter.getItem(position)).attr_value_name);
            intent.putExtra("id", ((AttributeValueModel) erjiadapter.getItem(position)).attr_value_id);
            intent.putExtra("id_m", ((AttributeValueModel) erjiadapter.getItem(position)).attr_id);
            setResult(RESULT_OK, intent);
            finish();

        }

    }

    /**
     * The caller receives the pick in onActivityResult under requestcode. Passing a null list
     * makes the screen fetch the classes itself.
     */
    public static void into(Activity context, GoodsClassModelList goodsClassModelList, SelectType selectType, int leixinpostion, int requestcode) {
        Intent intent = new Intent(context, SelectPetVarietiesActivity.class);
        intent.putExtra("type", selectType.toString());
        intent.putExtra("goodsClassModelList", goodsClassModelList);
        intent.putExtra("leixinpostion", leixinpostion);
        context.startActivityForResult(intent, requestcode);
    }

    public enum SelectType {
        gc_name, type_list, type_list2, attribute_value_list, add_pet
    }

    /**
     * Serializable holder that lets the class list travel as a single intent extra.
     */
    public static class GoodsClassModelList implements Serializable {
        public ArrayList<GoodsClassModel> goodsClassModels;
    }


    class yijiPettypeAdapter extends IViewDataAdapter<GoodsClassModel, ItemSelectpetvBinding> {
        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.item_selectpetv;
        }

        @Override
        protected void bindData(ItemSelectpetvBinding binding, GoodsClassModel info, int position) {
            binding.item.setText(info.gc_name);
        }
    }


    class PinzhongPettypeAdapter extends IViewDataAdapter<AttributeValueModel, ItemSelectpetvBinding> {


        public PinzhongPettypeAdapter() {
        }

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.item_selectpetv;
        }

        @Override
        protected void bindData(ItemSelectpetvBinding binding, AttributeValueModel info, int position) {
            // Shows the letter bar only on the first row whose first letter matches. For example,
            // letters A, A, B put bars on rows 0 and 2.
            if (info.first_letter != null) {
                //只有首字母首次出现的那一项显示字母栏
                int sort = info.first_letter.toUpperCase().charAt(0);
                if (position == getPositionForSection(sort)) {
                    binding.zimulayout.setVisibility(View.VISIBLE);
                } else {
                    binding.zimulayout.setVisibility(View.GONE);
                }
            }
            binding.sort.setText(info.first_letter);
            binding.item.setText(info.attr_value_name);
        }


        /**
         * 获取首字母在列表中的位置
         */
        public int getPositionForSection(int section) {
            // Scans from the top and compares upper-cased first characters with section. It
            // returns the first matching index, or -1 when no row matches.
            for (int i = 0; i < getCount(); i++) {
                if (getInfos().get(i).first_letter != null) {
                    String sortStr = getInfos().get(i).first_letter;
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == section) {
                        return i;
                    }
                }
            }
            return -1;
        }

    }

    /***
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr 输入框中的字符串
     */
    private void filterData(String filterStr) {
        // Matching is a case-sensitive substring test on attr_value_name, and rows without a name
        // are skipped. An empty query restores the full value list.
        List<AttributeValueModel> filterDateList = new ArrayList<AttributeValueModel>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = attributeValueModels;
        } else {
            filterDateList.clear();
            for (AttributeValueModel memberModel : attributeValueModels) {
                if (memberModel.attr_value_name == null) {
                    continue;
                }
                if (memberModel.attr_value_name.contains(filterStr)) {
                    filterDateList.add(memberModel);
                }
            }
        }
        // Replaces the adapter's contents instead of swapping adapters, so onItemClick keeps
        // reading from the same erjiadapter.
        erjiadapter.clear();
        erjiadapter.addInfos(filterDateList);
        erjiadapter.notifyDataSetChanged();
    }
}
