/*
 * Shows one insurance order as a block of text in a single TextView. onPostInject reads the title
 * and the order id from the extras set by into. getdata then walks the order list from page 1: it
 * scans each successful page for the id and requests the next page on a miss. show builds the
 * text, leaving out the code value when it is null, the seller block when there is no seller name,
 * and the content when it is null.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.InsurModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Details of one of the member's insurance orders. The order is looked up by its id in the pages
 * of insur_order_list, as MyAllInsurActivity lists them.
 */
public class MyInsurInfoActivity extends BaseActivity {
    private int orderId;
    private TextView infoText;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_insur_info);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle(getIntent().getStringExtra("insurName"));
        registerBack();
        infoText = (TextView) findViewById(R.id.insurInfoText);
        // This is -1 when the extra is missing; unless some order has that id, the search then
        // ends only at an empty page.
        orderId = getIntent().getIntExtra("orderId", -1);
        getdata(1);
    }

    /** Loads page by page until the order turns up; an empty page ends the search. */
    void getdata(final int page) {
        // Each page is its own request, started from the previous page's success callback, so
        // pages load strictly one after another and StartOp shows loading again for each.
        new MemberModel().insur_order_list(page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                ArrayList<InsurModel> list = (ArrayList<InsurModel>) data;
                // Example: an order on page 3 takes three requests. If the pages run out first,
                // the empty page ends the search with the not-found message.
                if (list == null || list.isEmpty()) {
                    hideLoading("未找到保险信息");
                    return;
                }
                for (InsurModel m : list) {
                    if (m.order_id == orderId) {
                        hideLoading();
                        show(m);
                        return;
                    }
                }
                // The recursion goes through callbacks and not the call stack: each call returns
                // before the next page arrives.
                getdata(page + 1);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // A failure on any page stops the search and shows the server's message.
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    void show(InsurModel m) {
        infoText.setText("保险：" + m.insur_name
                + "\n保单号：" + m.order_sn
                + "\n提取码：" + (m.insur_code == null ? "" : m.insur_code)
                + "\n\n宠物：" + m.pet_name + "（" + m.pet_variety + "）"
                + "\n性别：" + m.pet_sex + "  体型：" + m.pet_shape
                + "\n年龄：" + m.pet_age + "  眼色：" + m.pet_eyecolor
                + "\n\n买主：" + m.buy_name + "  " + m.buy_phone
                + "\n身份证：" + m.buy_num
                + "\n地址：" + m.buy_address
                + (m.sell_name == null || m.sell_name.isEmpty() ? "" : "\n\n卖主：" + m.sell_name + "  " + m.sell_phone
                + "\n身份证：" + m.sell_num + "\n地址：" + m.sell_address)
                + (m.insur_content == null ? "" : "\n\n" + m.insur_content));
    }

    /**
     * Starts this screen with the title text and the order id that getdata searches for.
     */
    public static void into(Context context, String insurName, int orderId, int insurId) {
        Intent intent = new Intent(context, MyInsurInfoActivity.class);
        intent.putExtra("insurName", insurName);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
